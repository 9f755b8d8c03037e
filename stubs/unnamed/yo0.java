// Kotlin stdlib helpers gathered under one renamed name (H = listOf(element)).
package unnamed;

import java.util.Collections;
import java.util.List;

public final class yo0 {
    private yo0() {
    }

    public static List H(Object element) {
        return Collections.singletonList(element);
    }
}
