// Origin unclear: the directory a FilteredSet looks into; no members are called.
package unnamed;

public interface ConnectionConfig {
}
