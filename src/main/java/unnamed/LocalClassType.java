/*
 * Value type wrapping a TypeBase as a class literal, with equality, hash and text all taken from
 * the wrapped type.
 */
package unnamed;

public final class LocalClassType extends ClassLiteralValue {

    public final TypeBase type;

    public LocalClassType(TypeBase type) {
        this.type = type;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal when their wrapped types are equal.
            return (obj instanceof LocalClassType) && this.type.equals(((LocalClassType) obj).type);
        }
        return true;
    }

    public final int hashCode() {
        return this.type.hashCode();
    }

    public final String toString() {
        return "LocalClass(type=" + this.type + ")";
    }
}
