// Kotlin stdlib: kotlin.collections.CollectionsKt.addAll(MutableCollection, Iterable).
package unnamed;

import java.util.Collection;

public final class CollectionAppender {
    private CollectionAppender() {
    }

    /** Adds every element; true when the collection changed. */
    public static boolean addAll(Collection target, Iterable elements) {
        if (elements instanceof Collection) {
            return target.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (target.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    /** MutableCollections.addAll(collection, array): true when the collection changed. */
    public static boolean addAll(Collection target, Object[] elements) {
        return target.addAll(java.util.Arrays.asList(elements));
    }
}
