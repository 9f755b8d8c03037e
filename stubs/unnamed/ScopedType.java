// Kotlin reflect (types): SimpleTypeImpl, a simple type with its constructor, arguments, nullability and member scope.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScopedType extends PlainType {
    public final TypeConstructorRef constructor;
    public final List arguments;
    public final boolean nullable;
    public final MemberScope scope;
    public final Function1 refinedFactory;

    public ScopedType(TypeConstructorRef constructor, List arguments, boolean nullable, MemberScope scope,
            Function1 refinedFactory) {
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
        this.scope = scope;
        this.refinedFactory = refinedFactory;
    }

    @Override
    public PlainType withNullability(boolean nullable) {
        return nullable == this.nullable ? this : new ScopedType(constructor, arguments, nullable, scope, refinedFactory);
    }

    @Override
    public TypeConstructorRef getConstructor() {
        return constructor;
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public MemberScope memberScope() {
        return scope;
    }

    /**
     * Arguments print here in the List's square brackets, as "[A, B]", where Kotlin's
     * SimpleType.toString puts them in angle brackets, as "<A, B>".
     */
    @Override
    public String toString() {
        return constructor + (arguments.isEmpty() ? "" : arguments.toString()) + (nullable ? "?" : "");
    }
}
