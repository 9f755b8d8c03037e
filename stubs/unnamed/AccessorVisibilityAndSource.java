// Kotlin reflect (descriptors): an accessor descriptor's visibility and source element.
package unnamed;

public final class AccessorVisibilityAndSource {
    public final VisibilityInfo visibility;
    public final Object source;

    public AccessorVisibilityAndSource(VisibilityInfo visibility, Object source) {
        this.visibility = visibility;
        this.source = source;
    }
}
