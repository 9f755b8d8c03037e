// Kotlin reflect (descriptors): BuiltInAnnotationDescriptor (an annotation built from a FqName and argument values).
package unnamed;

import java.util.Map;

public final class AnnotationElement implements Match {
    public final AnnotationBuilder builtIns;
    public final FqName fqName;
    public final Map allValueArguments;

    public AnnotationElement(AnnotationBuilder builtIns, FqName fqName, Map allValueArguments) {
        this.builtIns = builtIns;
        this.fqName = fqName;
        this.allValueArguments = allValueArguments;
    }

    @Override
    public FqName element() {
        return fqName;
    }

    @Override
    public Map argumentValues() {
        return allValueArguments;
    }
}
