// Kotlin reflect (descriptors): the FqName of the extension-function-type annotation (kotlin.ExtensionFunctionType).
package unnamed;

public final class SpecialNames {
    public static final Element SPECIAL = new Element("kotlin.ExtensionFunctionType");

    private SpecialNames() {
    }
}
