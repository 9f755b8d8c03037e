// Kotlin reflect (descriptors): TypeConstructor (TypeConstructorMarker), naming its classifier and type parameters.
package unnamed;

import java.util.List;

public interface TypeConstructorRef {
    /** The declared classifier, or null (an intersection constructor has none). */
    ClassifierDescriptor classifier();

    List getParameters();
}
