// Kotlin reflect (descriptors): SourceElement (NONE when there is no source).
package unnamed;

public class SourceMarker {
    public static final SourceMarker NONE = new SourceMarker();
}
