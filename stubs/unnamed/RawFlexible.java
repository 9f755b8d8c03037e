// Kotlin reflect (Java descriptors): RawTypeImpl, the flexible type of a raw Java type.
package unnamed;

public final class RawFlexible extends PlainFlexible {
    public final int mode;

    public RawFlexible(PlainType lower, PlainType upper, int mode) {
        super(lower, upper);
        this.mode = mode;
    }

    @Override
    public RawFlexible withNullability(boolean nullable) {
        return new RawFlexible(lower.withNullability(nullable), upper.withNullability(nullable), mode);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RawFlexible && lower.equals(((RawFlexible) other).lower)
                && upper.equals(((RawFlexible) other).upper);
    }

    @Override
    public int hashCode() {
        return lower.hashCode() * 31 + upper.hashCode() + 1;
    }

    @Override
    public String toString() {
        return "(raw) (" + lower + ".." + upper + ")";
    }
}
