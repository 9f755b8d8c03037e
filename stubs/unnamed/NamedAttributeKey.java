// Ktor: io.ktor.util.AttributeKey, a typed key named for debugging.
package unnamed;

public final class NamedAttributeKey {
    public final String name;
    public final TypeInfo type;

    public NamedAttributeKey(String name, TypeInfo type) {
        if (name.isEmpty()) {
            throw new IllegalStateException("Name can't be blank");
        }
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamedAttributeKey && name.equals(((NamedAttributeKey) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "AttributeKey: " + name;
    }
}
