// Kotlin stdlib: kotlin.collections.CollectionsKt.collectionSizeOrDefault (size of a Collection, else the default).
package unnamed;

import java.util.Collection;

public final class IterableUtils {
    private IterableUtils() {
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}
