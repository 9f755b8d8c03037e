/*
 * Value type naming a type alias by a non-null string; equality and hash come from the name alone,
 * and toString renders TypeAlias(name=...).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TypeAlias extends TypeFactory {

    public final String name;

    public TypeAlias(String name) {
        super();
        // A null name fails here with NullPointerException, so equals and hashCode can rely on it.
        name.getClass();
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeAlias)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, ((TypeAlias) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        return StringConcat.appendWithSuffix(new StringBuilder("TypeAlias(name="), this.name, ')');
    }
}
