// Kotlin stdlib: kotlin.collections.SetsKt.plus(Set, element) (a new insertion-ordered set).
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetUtils {
    private SetUtils() {
    }

    public static Set plus(Set set, Object element) {
        LinkedHashSet result = new LinkedHashSet(MapCapacity.mapCapacity(set.size() + 1));
        result.addAll(set);
        result.add(element);
        return result;
    }

    /** set + elements: a new insertion-ordered set. */
    public static Set plus(Set set, Iterable elements) {
        LinkedHashSet result = new LinkedHashSet(MapCapacity.mapCapacity(set.size() * 2));
        result.addAll(set);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }
}
