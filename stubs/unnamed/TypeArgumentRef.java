// Kotlin type system: TypeArgumentMarker, a marker interface that TypeSystemContext operates on.
package unnamed;

public interface TypeArgumentRef {
}
