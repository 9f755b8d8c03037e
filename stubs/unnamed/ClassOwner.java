// Kotlin reflect: KClassImpl, a reflected class with its constructors and static functions.
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ClassOwner extends ClassRef, TypeParameterOwner {
    @Override
    List getTypeParameters();

    /** The constructors, as CallableRef. */
    Collection constructors();

    /** The static functions, as CallableRef. */
    Collection staticFunctions();
}
