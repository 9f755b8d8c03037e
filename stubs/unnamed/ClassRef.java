// Kotlin stdlib: kotlin.reflect.KClass (a class with its qualified name and type parameters).
package unnamed;

import java.util.List;

public interface ClassRef extends ClassifierBase {
    Class getJavaClass();

    String qualifiedName();

    List getTypeParameters();
}
