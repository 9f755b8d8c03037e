// Kotlin stdlib: kotlin.collections.SetsKt.setOf(element) (a one-element set).
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class Singletons {
    private Singletons() {
    }

    public static Set setOf(Object element) {
        return Collections.singleton(element);
    }
}
