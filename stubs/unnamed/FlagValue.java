// Kotlin reflect (Java type enhancement): JavaTypeQualifiers (nullability, mutability, not-null flag, two warning flags).
package unnamed;

import java.util.Objects;

public final class FlagValue {
    public final Object descriptor;
    public final Object visibility;
    public final boolean flag;
    public final boolean first;
    public final boolean second;

    public FlagValue(Object descriptor, Object visibility, boolean flag, boolean first, boolean second) {
        this.descriptor = descriptor;
        this.visibility = visibility;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FlagValue)) {
            return false;
        }
        FlagValue value = (FlagValue) other;
        return Objects.equals(descriptor, value.descriptor) && Objects.equals(visibility, value.visibility)
                && flag == value.flag && first == value.first && second == value.second;
    }

    @Override
    public int hashCode() {
        return Objects.hash(descriptor, visibility, flag, first, second);
    }
}
