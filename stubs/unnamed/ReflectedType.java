// Kotlin reflect: SimpleKType, a reflected type made of a classifier, projections and nullability.
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ReflectedType extends AbstractType {
    public final ClassifierBase classifier;
    public final List arguments;
    public final boolean nullable;
    public final List annotations;
    public final AbstractType abbreviation;
    public final boolean definitelyNotNull;
    public final boolean nothingType;
    public final boolean suspendFunctionType;
    /** The mutable collection class for a mapped read-only collection type, or null. */
    public final MutabilityRef mutability;
    /** Computes the Java type this type was made from. */
    public final Finisher computeJavaType;

    public ReflectedType(ClassifierBase classifier, List arguments, boolean nullable, List annotations,
            AbstractType abbreviation, boolean definitelyNotNull, boolean nothingType, boolean suspendFunctionType,
            MutabilityRef mutability, Finisher computeJavaType) {
        this.classifier = classifier;
        this.arguments = arguments;
        this.nullable = nullable;
        this.annotations = annotations;
        this.abbreviation = abbreviation;
        this.definitelyNotNull = definitelyNotNull;
        this.nothingType = nothingType;
        this.suspendFunctionType = suspendFunctionType;
        this.mutability = mutability;
        this.computeJavaType = computeJavaType;
    }

    @Override
    public AbstractType withNullability(boolean nullable) {
        if (nullable == this.nullable) {
            return this;
        }
        return new ReflectedType(classifier, arguments, nullable, annotations, abbreviation, definitelyNotNull,
                nothingType, suspendFunctionType, mutability, computeJavaType);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ReflectedType)) {
            return false;
        }
        ReflectedType type = (ReflectedType) other;
        return classifier.equals(type.classifier) && arguments.equals(type.arguments) && nullable == type.nullable
                && definitelyNotNull == type.definitelyNotNull && nothingType == type.nothingType
                && suspendFunctionType == type.suspendFunctionType && Objects.equals(mutability, type.mutability);
    }

    @Override
    public int hashCode() {
        return (classifier.hashCode() * 31 + arguments.hashCode()) * 31 + (nullable ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(String.valueOf(classifier));
        if (!arguments.isEmpty()) {
            out.append('<');
            for (int i = 0; i < arguments.size(); i++) {
                out.append(i == 0 ? "" : ", ").append(arguments.get(i));
            }
            out.append('>');
        }
        return nullable ? out.append('?').toString() : out.toString();
    }
}
