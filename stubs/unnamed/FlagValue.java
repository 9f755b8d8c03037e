// Kotlin reflect (Java type enhancement): JavaTypeQualifiers (nullability, mutability, not-null flag, two warning flags).
package unnamed;

import java.util.Objects;

public final class FlagValue {
    public final Object nullability;
    public final Object mutability;
    public final boolean definitelyNotNull;
    public final boolean first;
    public final boolean second;

    public FlagValue(Object nullability, Object mutability, boolean definitelyNotNull, boolean first, boolean second) {
        this.nullability = nullability;
        this.mutability = mutability;
        this.definitelyNotNull = definitelyNotNull;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FlagValue)) {
            return false;
        }
        FlagValue value = (FlagValue) other;
        return Objects.equals(nullability, value.nullability) && Objects.equals(mutability, value.mutability)
                && definitelyNotNull == value.definitelyNotNull && first == value.first && second == value.second;
    }

    @Override
    public int hashCode() {
        return Objects.hash(nullability, mutability, definitelyNotNull, first, second);
    }
}
