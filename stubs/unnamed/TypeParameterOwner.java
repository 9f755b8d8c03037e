// Kotlin reflect: KTypeParameterOwnerImpl, a class or callable that declares type parameters.
package unnamed;

import java.util.List;

public interface TypeParameterOwner {
    List getTypeParameters();
}
