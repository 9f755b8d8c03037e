// Kotlin stdlib: kotlin.sequences.SequencesKt (Iterator.asSequence, Sequence.toList).
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SequenceHelpers {
    private SequenceHelpers() {
    }

    /** iterator.asSequence(): a sequence that can be iterated only once. */
    public static ItemSequence asSequence(Iterator iterator) {
        return new OnceSequence(() -> iterator);
    }

    /** sequence.toList(). */
    public static List toList(ItemSequence sequence) {
        ArrayList list = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return CollectionsKt.toList(list);
    }
}
