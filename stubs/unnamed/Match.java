// Kotlin reflect (descriptors): AnnotationDescriptor (an annotation's FqName and argument values).
package unnamed;

import java.util.Map;

/**
 * Declares no type or source members, which AnnotationDescriptor also has.
 */
public interface Match {
    FqName element();

    Map argumentValues();
}
