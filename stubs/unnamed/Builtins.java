// Kotlin reflect (descriptors): StandardNames.BUILT_INS_PACKAGE_FQ_NAME.
package unnamed;

public final class Builtins {
    public static final FqName KOTLIN_PACKAGE = new FqName("kotlin");

    private Builtins() {
    }
}
