// Kotlin stdlib: TransformingSequence (Sequence.map: each element passed through a function, lazily).
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MappedSequence implements ItemSequence {
    public final ItemSequence source;
    public final Function1 transformer;

    public MappedSequence(ItemSequence source, Function1 transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public Iterator iterator() {
        Iterator it = source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return transformer.invoke(it.next());
            }
        };
    }
}
