// Kotlin reflect (descriptors): FlexibleTypeImpl, a platform type from a lower to an upper simple type.
package unnamed;

public final class FlexiblePair extends PlainFlexible {
    public FlexiblePair(PlainType lower, PlainType upper) {
        super(lower, upper);
    }

    @Override
    public FlexiblePair withNullability(boolean nullable) {
        return new FlexiblePair(lower.withNullability(nullable), upper.withNullability(nullable));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FlexiblePair && lower.equals(((FlexiblePair) other).lower)
                && upper.equals(((FlexiblePair) other).upper);
    }

    @Override
    public int hashCode() {
        return lower.hashCode() * 31 + upper.hashCode();
    }

    @Override
    public String toString() {
        return "(" + lower + ".." + upper + ")";
    }
}
