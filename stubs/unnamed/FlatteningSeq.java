// Kotlin stdlib: FlatteningSequence (flatMap: each element's transformed items, in order).
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class FlatteningSeq implements ItemSequence {
    public final ItemSequence source;
    public final Function1 transformer;
    /** Turns the transformer's result into an Iterator. */
    public final Function1 iterator;

    public FlatteningSeq(ItemSequence source, Function1 transformer, Function1 iterator) {
        this.source = source;
        this.transformer = transformer;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        Iterator outer = source.iterator();
        return new Iterator() {
            private Iterator inner = Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                while (!inner.hasNext()) {
                    if (!outer.hasNext()) {
                        return false;
                    }
                    inner = (Iterator) iterator.invoke(transformer.invoke(outer.next()));
                }
                return true;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return inner.next();
            }
        };
    }
}
