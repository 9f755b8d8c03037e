// Kotlin reflect (descriptors): DescriptorVisibility (a named visibility).
package unnamed;

public final class VisibilityInfo {
    public final String name;

    public VisibilityInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
