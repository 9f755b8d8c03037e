// Kotlin type system: FlexibleTypeMarker, a marker interface that TypeSystemContext operates on.
package unnamed;

public interface FlexibleTypeRef extends TypeRef {
}
