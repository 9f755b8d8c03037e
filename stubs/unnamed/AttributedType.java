// Kotlin reflect (types): SimpleTypeWithAttributes, a simple type carrying type attributes.
package unnamed;

public final class AttributedType extends PlainType {
    public final PlainType delegate;
    public final TypeAttributes attributes;

    public AttributedType(PlainType delegate, TypeAttributes attributes) {
        this.delegate = delegate;
        this.attributes = attributes;
    }

    @Override
    public PlainType withNullability(boolean nullable) {
        return nullable == isMarkedNullable() ? this : new AttributedType(delegate.withNullability(nullable), attributes);
    }

    @Override
    public TypeConstructorRef getConstructor() {
        return delegate.getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return delegate.isMarkedNullable();
    }

    @Override
    public MemberScope memberScope() {
        return delegate.memberScope();
    }

    @Override
    public String toString() {
        return String.valueOf(delegate);
    }
}
