// Kotlin reflect (descriptors): StandardNames short names.
package unnamed;

public final class BuiltinNames {
    public static final ClassName COLLECTION = ClassName.identifier("Collection");

    private BuiltinNames() {
    }
}
