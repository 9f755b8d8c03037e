// Kotlin reflect (descriptors): DelegatingSimpleType, a simple type that forwards to a delegate.
package unnamed;

public abstract class UnwrappedType extends SimpleType {
    public abstract SimpleType getDelegate();

    public abstract UnwrappedType replaceDelegate(SimpleType delegate);

    @Override
    public TypeConstructorRef getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public MemberScope memberScope() {
        return getDelegate().memberScope();
    }
}
