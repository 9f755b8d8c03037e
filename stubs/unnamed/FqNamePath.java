// Kotlin reflect (descriptors): FqNameUnsafe, the text of a qualified name.
package unnamed;

public final class FqNamePath {
    public final String name;

    public FqNamePath(String name) {
        this.name = name;
    }

    public ClassName shortName() {
        int dot = name.lastIndexOf('.');
        return ClassName.of(dot < 0 ? name : name.substring(dot + 1));
    }
}
