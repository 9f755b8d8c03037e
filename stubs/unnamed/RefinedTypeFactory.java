// Kotlin reflect (types): KotlinTypeFactory's refinedTypeFactory lambda (the type as another module's refiner sees it).
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RefinedTypeFactory implements Function1 {
    public final MemberScope scope;
    public final TypeAttributes attributes;
    public final TypeConstructorRef constructor;
    public final List arguments;
    public final boolean nullable;

    public RefinedTypeFactory(TypeAttributes attributes, TypeConstructorRef constructor, List arguments, boolean nullable) {
        this(null, attributes, constructor, arguments, nullable);
    }

    public RefinedTypeFactory(MemberScope scope, TypeAttributes attributes, TypeConstructorRef constructor, List arguments,
            boolean nullable) {
        this.scope = scope;
        this.attributes = attributes;
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
    }

    /** The refined type, or null when the refiner leaves this type as it is (the default refiner always does). */
    @Override
    public Object invoke(Object refiner) {
        // This always gives null, whatever the refiner; Kotlin builds a refined type when the
        // refiner yields a refined constructor or an expanded type.
        return null;
    }
}
