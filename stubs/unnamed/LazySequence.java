// Kotlin stdlib: GeneratorSequence (generateSequence(seed, next): seed, then next of each element until null).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class LazySequence implements ItemSequence {
    public final Object seed;
    public final Function1 next;

    public LazySequence(Object seed, Function1 next) {
        this.seed = seed;
        this.next = next;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private Object item;
            /** -2 before the seed, -1 when the next item is due, 0 at the end, 1 with an item ready. */
            private int state = -2;

            private void compute() {
                if (state == -2) {
                    item = seed;
                } else if (state == -1) {
                    item = next.invoke(item);
                } else {
                    return;
                }
                state = item == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                compute();
                return state == 1;
            }

            @Override
            public Object next() {
                compute();
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                state = -1;
                return item;
            }
        };
    }
}
