// Kotlin type system: SimpleTypeMarker, a marker interface that TypeSystemContext operates on.
package unnamed;

public interface SimpleTypeRef extends TypeRef {
}
