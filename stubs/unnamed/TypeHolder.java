// Kotlin reflect: a holder of a lazily supplied Java type.
package unnamed;

import java.util.function.Supplier;

public final class TypeHolder {
    public final Supplier type;

    public TypeHolder(Supplier type) {
        this.type = type;
    }
}
