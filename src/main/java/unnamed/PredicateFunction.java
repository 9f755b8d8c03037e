/*
 * Packs several unrelated one-argument functions into one Function1; the mode chosen at
 * construction decides which branch invoke runs. Each branch casts its argument to the type it
 * expects, so an argument of another type throws ClassCastException. Modes 0 and 1 are also kept
 * as shared constants.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PredicateFunction implements Function1 {
    public final int mode;

    public PredicateFunction(int mode) {
        this.mode = mode;
    }

    public static final PredicateFunction IS_FUNCTION_CANDIDATE = new PredicateFunction(0);

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                ResolvedType type = (ResolvedType) obj;
                ClassifierDescriptor descriptor = type.getConstructor().classifier();
                // True only when the type's constructor has a classifier and that classifier is a
                // class or a type alias. A null classifier or any other kind gives false.
                return descriptor != null && (descriptor instanceof ClassDescriptor || descriptor instanceof TypeAliasDescriptor);
            case 1:
                TypeBase kotlinType = (TypeBase) obj;
                return TypeUtils.isNullableType(kotlinType);
            case 2:
                Receiver element = (Receiver) obj;
                return null;
            case 3:
                AnnotatedElementRef ref = (AnnotatedElementRef) obj;
                return ResultKind.DEFAULT;
            case 4:
                ClassifierRef classifier = (ClassifierRef) obj;
                boolean builtIn = false;
                // Only classifiers whose getKind() is 1 are looked up, and their declaration is
                // cast to ClassDescriptorBase. Such a classifier gives true only when its class id
                // is a key of BuiltInTypes.CLASS_IDS; every other classifier gives false.
                if (classifier.getKind() == 1) {
                    Descriptor declaration = classifier.getDeclaration();
                    ClassDescriptorBase classDescriptor = (ClassDescriptorBase) declaration;
                    ClassIdentifier classId = ClassIdUtils.classIdOf(classDescriptor);
                    if (BuiltInTypes.CLASS_IDS.containsKey(classId)) {
                        builtIn = true;
                    }
                }
                return builtIn;
            case 5:
                return ((TypeHolder) obj).type.get();
            case 6:
                return (ClassifierRef) obj;
            case 7:
                return (ClassifierRef) obj;
            case 8:
                SignatureBuilder builder = (SignatureBuilder) obj;
                String className = "java/util/".concat("Spliterator");
                FlagValue[] flags = new FlagValue[2];
                // Both entries of the two-element array are set to Flags.DEFAULT before the
                // builder visits the Spliterator class name.
                flags[1] = flags[0] = Flags.DEFAULT;
                builder.visit(className, flags);
                return Unit.INSTANCE;
            default:
                FqName name = (FqName) obj;
                Boolean result = null;
                // A non-null name gives true unless it equals SpecialNames.SPECIAL. A null name is
                // reported through Errors.reportNull and, if that returns, invoke returns null.
                if (name != null) {
                    result = !name.equals(SpecialNames.SPECIAL);
                } else {
                    Errors.reportNull("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
                }
                return result;
        }
    }

    public static final PredicateFunction IS_TYPE_CHECK = new PredicateFunction(1);

    /**
     * The extra argument is ignored; it builds the same function as the one-argument constructor.
     */
    public PredicateFunction(int mode, Object unused) {
        this.mode = mode;
    }
}
