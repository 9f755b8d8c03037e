// Kotlin reflect (descriptors): DescriptorKindFilter, the kinds of descriptors a scope query asks for (a bit mask).
package unnamed;

public final class DescriptorKindFilter {
    public final int kindMask;

    public DescriptorKindFilter(int kindMask) {
        this.kindMask = kindMask;
    }

    public boolean accepts(int kind) {
        return (kindMask & kind) != 0;
    }
}
