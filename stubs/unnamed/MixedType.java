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
        if (type.isMarkedNullable() == nullable && !(type instanceof PlainFlexible)) {
            return this;
        }
        if (type instanceof PlainType) {
            return new MixedType(((PlainType) type).withNullability(nullable), computeJavaType, flag);
        }
        if (type instanceof PlainFlexible) {
            return new MixedType(((PlainFlexible) type).withNullability(nullable), computeJavaType, flag);
        }
        // Here a type that is neither PlainType nor PlainFlexible throws, while kotlin-reflect
        // makes any type nullable or not nullable as asked.
        throw new IllegalStateException("Cannot change the nullability of " + type);
    }

    @Override
    public AbstractType lowerIfFlexible() {
        ResolvedType type = inner.unwrap();
        if (type instanceof PlainFlexible) {
            return new MixedType(((PlainFlexible) type).lower, computeJavaType, flag);
        }
        return null;
    }

    @Override
    public AbstractType upperIfFlexible() {
        ResolvedType type = inner.unwrap();
        if (type instanceof PlainFlexible) {
            return new MixedType(((PlainFlexible) type).upper, computeJavaType, flag);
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
