// Kotlin reflect (incremental lookup tracking): LookupLocation, where a name lookup comes from.
package unnamed;

/**
 * Empty here; the compiler's LookupLocation exposes a location member.
 */
public interface LookupLocation {
}
