// Kotlin reflect (descriptors): SimpleType.
package unnamed;

public abstract class PlainType extends ResolvedType {
    public abstract PlainType withNullability(boolean nullable);
}
