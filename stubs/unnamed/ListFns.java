// Kotlin stdlib: listOfNotNull(element) and CollectionsKt.throwIndexOverflow.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListFns {
    private ListFns() {
    }

    public static List listOfNotNull(Object element) {
        return element != null ? Collections.singletonList(element) : Collections.emptyList();
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
