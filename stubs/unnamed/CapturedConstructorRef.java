// Kotlin type system: CapturedConstructorMarker, a marker interface that TypeSystemContext operates on.
package unnamed;

public interface CapturedConstructorRef {
}
