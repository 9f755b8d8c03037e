// Kotlin reflect (descriptors): FqNameUnsafe, a dotted name that may not be a valid FqName (also the text of an FqName).
package unnamed;

public final class FqNameRef {
    public final String name;

    public FqNameRef(String name) {
        this.name = name;
    }

    public Name shortName() {
        int dot = name.lastIndexOf('.');
        return Name.of(dot < 0 ? name : name.substring(dot + 1));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FqNameRef && name.equals(((FqNameRef) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
