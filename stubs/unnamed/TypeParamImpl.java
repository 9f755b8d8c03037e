// Kotlin reflect: KTypeParameterImpl for a Java type variable (its upper bounds are filled in after creation).
package unnamed;

import java.util.List;

public final class TypeParamImpl implements TypeParamRef {
    public final Object descriptor;
    public final TypeParameterOwner owner;
    public final String name;
    public final Variance variance;
    public List upperBounds;

    public TypeParamImpl(Object descriptor, TypeParameterOwner owner, String name, Variance variance) {
        this.descriptor = descriptor;
        this.owner = owner;
        this.name = name;
        this.variance = variance;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public Variance variance() {
        return variance;
    }

    @Override
    public String toString() {
        // Name only; the library prefixes in or out by variance.
        return name;
    }
}
