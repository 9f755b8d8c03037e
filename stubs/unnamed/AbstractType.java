// Kotlin reflect: AbstractKType, a reflected type (KType) that can change its nullability and report flexible bounds.
package unnamed;

public abstract class AbstractType implements TypeRef {
    /** makeNullableAsSpecified. */
    public abstract AbstractType withNullability(boolean nullable);

    /** The lower bound of a flexible type; null for any other type. */
    public AbstractType lowerIfFlexible() {
        return null;
    }

    /** The upper bound of a flexible type; null for any other type. */
    public AbstractType upperIfFlexible() {
        return null;
    }
}
