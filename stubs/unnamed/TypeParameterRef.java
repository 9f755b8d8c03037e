// Kotlin type system: TypeParameterMarker, a marker interface that TypeSystemContext operates on.
package unnamed;

public interface TypeParameterRef {
}
