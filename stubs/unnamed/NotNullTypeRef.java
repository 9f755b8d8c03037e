// Kotlin type system: NotNullTypeMarker, a marker interface that TypeSystemContext operates on.
package unnamed;

public interface NotNullTypeRef extends TypeRef {
}
