// Kotlin reflect (Java descriptors): RawTypeImpl, the flexible type of a raw Java type.
package unnamed;

public final class RawFlexible extends ResolvedType {
    public final PlainType lower;
    public final PlainType upper;
    public final int mode;

    public RawFlexible(PlainType lower, PlainType upper, int mode) {
        this.lower = lower;
        this.upper = upper;
        this.mode = mode;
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
