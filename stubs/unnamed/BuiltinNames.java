// Kotlin reflect (descriptors): StandardNames short names.
package unnamed;

public final class BuiltinNames {
    public static final Name COLLECTION = Name.identifier("Collection");

    private BuiltinNames() {
    }
}
