// Kotlin stdlib: kotlin.reflect.KTypeProjection (a variance and a type; both null for the star projection).
package unnamed;

import java.util.Objects;

public final class Projection {
    public static final Projection star = new Projection(null, null);

    public final TypeRef type;
    public final Variance variance;

    /**
     * There is no check that type and variance are both null or both set; Kotlin's KTypeProjection
     * requires this and throws otherwise.
     */
    public Projection(TypeRef type, Variance variance) {
        this.type = type;
        this.variance = variance;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Projection && Objects.equals(type, ((Projection) other).type)
                && variance == ((Projection) other).variance;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type) * 31 + Objects.hashCode(variance);
    }

    @Override
    public String toString() {
        if (variance == null) {
            return "*";
        }
        switch (variance) {
            case IN:
                return "in " + type;
            case OUT:
                return "out " + type;
            default:
                return String.valueOf(type);
        }
    }
}
