// Kotlin reflect (descriptors): ClassId of a built-in package, giving the ids of its children.
package unnamed;

public final class ClassIdentifier {
    public final Element fqName;

    public ClassIdentifier(Element fqName) {
        this.fqName = fqName;
    }

    /** asSingleFqName. */
    public Element fqName() {
        return fqName;
    }

    public ClassIdentifier child(ClassName name) {
        return new ClassIdentifier(fqName.child(name));
    }

    public ClassIdentifier childNamed(String name) {
        return child(ClassName.identifier(name));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassIdentifier && fqName.equals(((ClassIdentifier) other).fqName);
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }
}
