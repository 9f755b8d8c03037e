// Kotlin stdlib: ArraysKt first, single and singleOrNull.
package unnamed;

import java.util.NoSuchElementException;

public final class ArrayFns {
    private ArrayFns() {
    }

    public static Object first(Object[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[0];
    }

    public static Object single(Object[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (array.length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }

    public static Object singleOrNull(Object[] array) {
        return array.length == 1 ? array[0] : null;
    }
}
