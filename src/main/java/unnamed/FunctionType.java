/*
 * Declares the FUNCTION classifier, named Function in Builtins.KOTLIN_PACKAGE, built once at class
 * load.
 */
package unnamed;

public final class FunctionType extends ClassifierType {
    public static final FunctionType FUNCTION;

    static {
        FUNCTION = new FunctionType(Builtins.KOTLIN_PACKAGE, "Function", 254);
    }

    public FunctionType(FqName ownerPackage, String name, int signatureType) {
        super(ownerPackage, name, signatureType);
    }
}
