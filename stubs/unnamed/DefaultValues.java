// Kotlin stdlib: kotlin.collections.EmptyList (the shared immutable empty list).
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class DefaultValues extends AbstractList implements RandomAccess, Serializable {
    public static final DefaultValues INSTANCE = new DefaultValues();

    private DefaultValues() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
