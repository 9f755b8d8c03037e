// Kotlin reflect (descriptors): FlexibleTypeImpl, a platform type from a lower to an upper simple type.
package unnamed;

public final class FlexiblePair extends ResolvedType {
    public final PlainType lower;
    public final PlainType upper;

    public FlexiblePair(PlainType lower, PlainType upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public TypeConstructorRef getConstructor() {
        return lower.getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return lower.isMarkedNullable();
    }

    @Override
    public MemberScope memberScope() {
        return lower.memberScope();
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
