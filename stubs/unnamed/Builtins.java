// Kotlin reflect (descriptors): StandardNames.BUILT_INS_PACKAGE_FQ_NAME.
package unnamed;

public final class Builtins {
    public static final Element KOTLIN_PACKAGE = new Element("kotlin");

    private Builtins() {
    }
}
