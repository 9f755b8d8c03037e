// Kotlin reflect (descriptors): ArrayValue, an array constant with the computation of its type.
package unnamed;

import java.util.List;

public final class ArrayValue {
    public final List value;
    public final ArrayValueSource computeType;

    public ArrayValue(List value, ArrayValueSource computeType) {
        this.value = value;
        this.computeType = computeType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArrayValue && value.equals(((ArrayValue) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
