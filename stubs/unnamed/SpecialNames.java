// Kotlin reflect (descriptors): the FqName of the extension-function-type annotation (kotlin.ExtensionFunctionType).
package unnamed;

public final class SpecialNames {
    public static final FqName SPECIAL = new FqName("kotlin.ExtensionFunctionType");

    private SpecialNames() {
    }
}
