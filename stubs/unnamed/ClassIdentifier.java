// Kotlin reflect (descriptors): ClassId of a built-in package, giving the ids of its children.
package unnamed;

public final class ClassIdentifier {
    public final FqName fqName;

    public ClassIdentifier(FqName fqName) {
        this.fqName = fqName;
    }

    /** asSingleFqName. */
    public FqName fqName() {
        return fqName;
    }

    public ClassIdentifier child(Name name) {
        return new ClassIdentifier(fqName.child(name));
    }

    public ClassIdentifier childNamed(String name) {
        return child(Name.identifier(name));
    }

    @Override
    public boolean equals(Object other) {
        // Equality uses only the fully qualified name, while a real ClassId also compares the
        // package split and locality.
        return other instanceof ClassIdentifier && fqName.equals(((ClassIdentifier) other).fqName);
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }
}
