/*
 * Loads one of two built-in types under a class identifier through the context's type loader: kind
 * 0 loads the Collection child, and any other kind loads the child named Array. The loaded result
 * goes to KotlinExtensions.requireSingle with a matching label.
 */
package unnamed;

public final class ArrayOrCollectionTypeProvider implements Finisher {

    public final int kind;
    public final ClassIdentifier classId;
    public final ResolutionContext context;

    public ArrayOrCollectionTypeProvider(ResolutionContext context, ClassIdentifier classId, int kind) {
        this.kind = kind;
        this.context = context;
        this.classId = classId;
    }

    public final Object execute() {
        ClassIdentifier classId = this.classId;
        ResolutionContext context = this.context;
        // Only 0 selects Collection; every other value, negative ones included, falls through to
        // Array.
        switch (this.kind) {
            case 0:
                return KotlinExtensions.requireSingle(
                        context.components.getTypeLoader().load(classId.child(BuiltinNames.COLLECTION), context),
                        "Collection");
            default:
                return KotlinExtensions.requireSingle(
                        context.components.getTypeLoader().load(classId.childNamed("Array"), context),
                        "Array");
        }
    }
}
