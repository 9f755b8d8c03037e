// Kotlin stdlib: kotlin.collections.CollectionsKt.firstOrNull(Iterable).
package unnamed;

import java.util.Iterator;

public final class IterableHelpers {
    private IterableHelpers() {
    }

    public static Object firstOrNull(Iterable items) {
        Iterator iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }
}
