// Kotlin reflect: the mutable collection class of a reflected read-only collection type (its Kotlin name and Java class).
package unnamed;

import java.util.Objects;

public final class MutabilityRef {
    public final FqName mutableFqName;
    public final Class javaClass;

    public MutabilityRef(FqName mutableFqName, Class javaClass) {
        this.mutableFqName = mutableFqName;
        this.javaClass = javaClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutabilityRef && mutableFqName.equals(((MutabilityRef) other).mutableFqName)
                && Objects.equals(javaClass, ((MutabilityRef) other).javaClass);
    }

    @Override
    public int hashCode() {
        return mutableFqName.hashCode();
    }
}
