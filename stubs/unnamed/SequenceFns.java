// Kotlin stdlib: kotlin.sequences helpers (constrainOnce).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SequenceFns {
    private SequenceFns() {
    }

    /** A sequence that can be iterated only once. */
    public static OnceSequence constrainOnce(Iterable sequence) {
        return sequence instanceof OnceSequence ? (OnceSequence) sequence : new OnceSequence(sequence);
    }

    /** generateSequence(seed, next): empty for a null seed. */
    public static LazySequence generate(Object seed, Function1 next) {
        return new LazySequence(seed, next);
    }

    /** sequence.last(). */
    public static Object last(ItemSequence sequence) {
        java.util.Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            throw new java.util.NoSuchElementException("Sequence is empty.");
        }
        Object last = it.next();
        while (it.hasNext()) {
            last = it.next();
        }
        return last;
    }
}
