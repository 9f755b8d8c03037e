// Kotlin reflect (descriptors): SimpleType as the type enhancement code names it (a PlainType).
package unnamed;

public abstract class SimpleType extends PlainType {
    @Override
    public abstract SimpleType withNullability(boolean nullable);

    public abstract SimpleType substitute(TypeSubstitution substitution);
}
