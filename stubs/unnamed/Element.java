// Kotlin reflect (descriptors): FqName, a dotted fully qualified name.
package unnamed;

public final class Element {
    public static final Element ROOT = new Element("");

    public final FqNameRef path;

    public Element(String name) {
        this.path = new FqNameRef(name);
    }

    public Element parent() {
        String name = path.name;
        int dot = name.lastIndexOf('.');
        if (name.isEmpty()) {
            throw new IllegalStateException("root");
        }
        return dot < 0 ? ROOT : new Element(name.substring(0, dot));
    }

    public Element child(ClassName name) {
        return new Element(path.name.isEmpty() ? name.asString() : path.name + "." + name.asString());
    }

    public String asString() {
        return path.name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Element && path.name.equals(((Element) other).path.name);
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
