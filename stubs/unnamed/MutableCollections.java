// Kotlin stdlib: kotlin.collections.CollectionsKt.filterInPlace (removeAll/retainAll with a predicate).
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MutableCollections {
    private MutableCollections() {
    }

    /**
     * Removes the elements for which predicate answers removeWhen (true: removeAll, false:
     * retainAll). True when anything was removed.
     */
    public static boolean removeIf(Iterable items, Function1 predicate, boolean removeWhen) {
        boolean removed = false;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (((Boolean) predicate.invoke(it.next())).booleanValue() == removeWhen) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
