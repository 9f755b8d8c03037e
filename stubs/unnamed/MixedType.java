// Kotlin reflect: DescriptorKType, a reflected type backed by a descriptor-based KotlinType (the K1 implementation).
package unnamed;

public final class MixedType extends AbstractType {
    public final TypeBase inner;
    public final Finisher computeJavaType;
    public final boolean flag;

    public MixedType(TypeBase inner, Finisher computeJavaType, boolean flag) {
        this.inner = inner;
        this.computeJavaType = computeJavaType;
        this.flag = flag;
    }

    @Override
    public AbstractType withNullability(boolean nullable) {
        ResolvedType type = inner.unwrap();
        if (type.isMarkedNullable() == nullable && !(type instanceof FlexiblePair) && !(type instanceof RawFlexible)) {
            return this;
        }
        if (type instanceof PlainType) {
            return new MixedType(((PlainType) type).withNullability(nullable), computeJavaType, flag);
        }
        if (type instanceof FlexiblePair) {
            FlexiblePair pair = (FlexiblePair) type;
            return new MixedType(new FlexiblePair(pair.lower.withNullability(nullable), pair.upper.withNullability(nullable)),
                    computeJavaType, flag);
        }
        if (type instanceof RawFlexible) {
            RawFlexible rawType = (RawFlexible) type;
            return new MixedType(new RawFlexible(rawType.lower.withNullability(nullable), rawType.upper.withNullability(nullable),
                    rawType.mode), computeJavaType, flag);
        }
        throw new IllegalStateException("Cannot change the nullability of " + type);
    }

    @Override
    public AbstractType lowerIfFlexible() {
        ResolvedType type = inner.unwrap();
        if (type instanceof FlexiblePair) {
            return new MixedType(((FlexiblePair) type).lower, computeJavaType, flag);
        }
        if (type instanceof RawFlexible) {
            return new MixedType(((RawFlexible) type).lower, computeJavaType, flag);
        }
        return null;
    }

    @Override
    public AbstractType upperIfFlexible() {
        ResolvedType type = inner.unwrap();
        if (type instanceof FlexiblePair) {
            return new MixedType(((FlexiblePair) type).upper, computeJavaType, flag);
        }
        if (type instanceof RawFlexible) {
            return new MixedType(((RawFlexible) type).upper, computeJavaType, flag);
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MixedType && inner.equals(((MixedType) other).inner);
    }

    @Override
    public int hashCode() {
        return inner.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(inner);
    }
}
