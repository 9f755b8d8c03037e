// Kotlin reflect (descriptors): StandardNames.FqNames used for Deprecated annotations.
package unnamed;

public final class ElementConstants {
    public static final Element DEPRECATED = new Element("kotlin.Deprecated");
    public static final Element REPLACE_WITH = new Element("kotlin.ReplaceWith");
    public static final Element DEPRECATION_LEVEL = new Element("kotlin.DeprecationLevel");

    private ElementConstants() {
    }
}
