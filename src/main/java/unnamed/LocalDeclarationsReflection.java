/*
 * Reflection scope for local declarations that refuses introspection. getJavaClass and every
 * function and property lookup throw UnsupportedOperation with the same message. Lookups of a type
 * alias or function by id return null instead of throwing. Callers must handle both the exception
 * and the null results.
 */
package unnamed;

import java.util.Collection;

public final class LocalDeclarationsReflection extends LocalReflectionBase {

    /**
     * The class holds no state, so this single shared object serves every caller.
     */
    public static final LocalDeclarationsReflection INSTANCE = new LocalDeclarationsReflection();

    @Override
    public Class<?> getJavaClass() {
        throw new UnsupportedOperation("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public Collection getFunctions() {
        throw new UnsupportedOperation("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public Collection getFunctionsNamed(Name name) {
        throw new UnsupportedOperation("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public Collection getProperties() {
        throw new UnsupportedOperation("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public Collection getPropertiesNamed(Name name) {
        throw new UnsupportedOperation("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public TypeAliasDescriptor getTypeAliasById(int id) {
        // Both id lookups report no match for any id rather than failing.
        return null;
    }

    @Override
    public FunctionDescriptor getFunctionById(int id) {
        return null;
    }
}
