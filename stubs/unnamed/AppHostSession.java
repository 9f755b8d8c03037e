// Kotlin stdlib: kotlin.collections.EmptySet (emptySet(), the shared immutable empty set).
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class AppHostSession {
    public static final Set emptySet = Collections.emptySet();

    private AppHostSession() {
    }
}
