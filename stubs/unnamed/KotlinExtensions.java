// Kotlin stdlib / kotlin-reflect helpers: single() with the name of what was looked up in the error.
package unnamed;

import java.util.Collection;

public final class KotlinExtensions {
    private KotlinExtensions() {
    }

    /** The only element of items; fails when there is none or more than one. */
    public static Object requireSingle(Collection<?> items, String label) {
        // Empty and many both throw IllegalStateException, unlike stdlib single(), which throws
        // NoSuchElementException and IllegalArgumentException.
        if (items.size() != 1) {
            throw new IllegalStateException("Expected exactly one " + label + ", found " + items.size());
        }
        return items.iterator().next();
    }
}
