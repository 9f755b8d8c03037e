// Kotlin stdlib: kotlin.sequences.SequencesKt (Iterator.asSequence, Sequence.toList).
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceHelpers {
    private SequenceHelpers() {
    }

    /** iterator.asSequence(): a sequence that can be iterated only once. */
    public static ItemSequence asSequence(Iterator iterator) {
        final Iterator[] once = {iterator};
        return () -> {
            Iterator it = once[0];
            if (it == null) {
                throw new IllegalStateException("This sequence can be consumed only once.");
            }
            once[0] = null;
            return it;
        };
    }

    /** sequence.toList(). */
    public static List toList(ItemSequence sequence) {
        ArrayList list = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return CollectionUtils.toList(list);
    }
}
