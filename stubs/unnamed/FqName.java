// Kotlin reflect (descriptors): FqName, a dotted fully qualified name.
package unnamed;

public final class FqName {
    public static final FqName ROOT = new FqName("");

    public final FqNameRef path;

    public FqName(String name) {
        this.path = new FqNameRef(name);
    }

    public FqName parent() {
        String name = path.name;
        int dot = name.lastIndexOf('.');
        if (name.isEmpty()) {
            throw new IllegalStateException("root");
        }
        return dot < 0 ? ROOT : new FqName(name.substring(0, dot));
    }

    public FqName child(Name name) {
        return new FqName(path.name.isEmpty() ? name.asString() : path.name + "." + name.asString());
    }

    public String asString() {
        return path.name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FqName && path.name.equals(((FqName) other).path.name);
    }

    @Override
    public int hashCode() {
        return path.name.hashCode();
    }

    @Override
    public String toString() {
        return path.name.isEmpty() ? "<root>" : path.name;
    }
}
