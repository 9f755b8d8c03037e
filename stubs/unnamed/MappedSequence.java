// Kotlin stdlib: TransformingSequence (Sequence.map: each element passed through a function, lazily).
package unnamed;

import java.util.Iterator;

public final class MappedSequence implements ItemSequence {
    public final ItemSequence source;
    public final VoiceCallback transformer;

    public MappedSequence(ItemSequence source, VoiceCallback transformer) {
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
