// Kotlin stdlib: kotlin.collections (g0 = listOf(vararg elements)).
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class pg {
    private pg() {
    }

    public static List g0(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : DefaultValues.INSTANCE;
    }
}
