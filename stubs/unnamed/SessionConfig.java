// Kotlin reflect (descriptors): an accessor descriptor's visibility and source element.
package unnamed;

public final class SessionConfig {
    public final VisibilityInfo visibility;
    public final Object source;

    public SessionConfig(VisibilityInfo visibility, Object source) {
        this.visibility = visibility;
        this.source = source;
    }
}
