// Kotlin stdlib: ArraysKt.asSequence (a sequence over an array; empty arrays give the empty sequence).
package unnamed;

import java.util.Arrays;

public final class ArraySequences {
    private ArraySequences() {
    }

    public static ItemSequence asSequence(Object[] array) {
        return () -> Arrays.asList(array).iterator();
    }
}
