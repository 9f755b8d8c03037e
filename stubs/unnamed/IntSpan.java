// Kotlin stdlib: IntProgression (first..last by step).
package unnamed;

import java.util.Iterator;

public final class IntSpan implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntSpan(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        // Unlike Kotlin, last is kept as given rather than rounded to the final value the steps
        // reach (first 1, last 9, step 3 gives 7 in Kotlin).
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator iterator() {
        return new IntSpanIterator(first, last, step);
    }
}
