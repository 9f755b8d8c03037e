// Kotlin reflect (descriptors): StandardNames.FqNames used for Deprecated annotations.
package unnamed;

public final class ElementConstants {
    public static final FqName DEPRECATED = new FqName("kotlin.Deprecated");
    public static final FqName REPLACE_WITH = new FqName("kotlin.ReplaceWith");
    public static final FqName DEPRECATION_LEVEL = new FqName("kotlin.DeprecationLevel");

    private ElementConstants() {
    }
}
