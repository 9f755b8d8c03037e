// Kotlin reflect (descriptors): FlexibleType, a type between a lower and an upper bound.
package unnamed;

public abstract class FlexibleType extends ResolvedType {
    public final SimpleType lowerBound;
    public final SimpleType upperBound;

    public FlexibleType(SimpleType lowerBound, SimpleType upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * These read lowerBound, whereas Kotlin's FlexibleType reads a delegate that each subclass
     * chooses.
     */
    @Override
    public TypeConstructorRef getConstructor() {
        return lowerBound.getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return lowerBound.isMarkedNullable();
    }

    @Override
    public MemberScope memberScope() {
        return lowerBound.memberScope();
    }
}
