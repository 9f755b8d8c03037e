// Kotlin stdlib: kotlin.collections.CollectionsKt.listOf(vararg elements) (a fixed-size list view of the array).
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class VarargLists {
    private VarargLists() {
    }

    public static List listOf(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : DefaultValues.INSTANCE;
    }
}
