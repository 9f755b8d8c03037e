// Kotlin type system: TypeArgumentListMarker, a marker interface that TypeSystemContext operates on.
package unnamed;

public interface TypeArgumentListRef {
}
