// Kotlin reflect: KDeclarationContainerImpl, a container of declarations (its Java class, functions, properties).
package unnamed;

import java.util.Collection;

public abstract class LocalReflectionBase {
    public abstract Class<?> getJavaClass();

    public abstract Collection getFunctions();

    public abstract Collection getFunctionsNamed(Name name);

    public abstract Collection getProperties();

    public abstract Collection getPropertiesNamed(Name name);

    /** The type alias with the given metadata id, or null. */
    public abstract TypeAliasDescriptor getTypeAliasById(int id);

    /** The function with the given metadata id, or null. */
    public abstract FunctionDescriptor getFunctionById(int id);
}
