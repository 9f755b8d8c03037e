// Kotlin reflect (types): TypeAttributes (extra attributes a type carries; usually none).
package unnamed;

import java.util.List;

public final class TypeAttributes {
    public final List attributes;

    public TypeAttributes(List attributes) {
        this.attributes = attributes;
    }

    public boolean isEmpty() {
        return attributes.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeAttributes && attributes.equals(((TypeAttributes) other).attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }
}
