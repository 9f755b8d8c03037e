// Kotlin type system: CaptureSourceMarker, a marker interface that TypeSystemContext operates on.
package unnamed;

public interface CaptureSource {
}
