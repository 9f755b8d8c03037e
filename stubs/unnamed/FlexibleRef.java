// Kotlin reflect: FlexibleKType, a reflected platform type ranging from a lower to an upper bound (raw for raw Java types).
package unnamed;

public final class FlexibleRef extends AbstractType {
    public final AbstractType lower;
    public final AbstractType upper;
    public final boolean raw;
    public final Finisher computeJavaType;

    public FlexibleRef(AbstractType lower, AbstractType upper, boolean raw, Finisher computeJavaType) {
        this.lower = lower;
        this.upper = upper;
        this.raw = raw;
        this.computeJavaType = computeJavaType;
    }

    @Override
    public AbstractType withNullability(boolean nullable) {
        return new FlexibleRef(lower.withNullability(nullable), upper.withNullability(nullable), raw, computeJavaType);
    }

    @Override
    public AbstractType lowerIfFlexible() {
        return lower;
    }

    @Override
    public AbstractType upperIfFlexible() {
        return upper;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FlexibleRef && lower.equals(((FlexibleRef) other).lower)
                && upper.equals(((FlexibleRef) other).upper) && raw == ((FlexibleRef) other).raw;
    }

    @Override
    public int hashCode() {
        return (lower.hashCode() * 31 + upper.hashCode()) * 31 + (raw ? 1 : 0);
    }

    @Override
    public String toString() {
        return "(" + lower + ".." + upper + ")";
    }
}
