// Kotlin reflect (descriptors): FlexibleType over plain simple-type bounds, the base of FlexiblePair (FlexibleTypeImpl) and RawFlexible (RawTypeImpl).
package unnamed;

public abstract class PlainFlexible extends ResolvedType {
    public final PlainType lower;
    public final PlainType upper;

    protected PlainFlexible(PlainType lower, PlainType upper) {
        this.lower = lower;
        this.upper = upper;
    }

    /** The same kind of flexible type with both bounds made nullable or not. */
    public abstract PlainFlexible withNullability(boolean nullable);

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
}
