// Kotlin type system: CapturedTypeMarker, a marker interface that TypeSystemContext operates on.
package unnamed;

public interface CapturedTypeRef extends TypeRef {
}
