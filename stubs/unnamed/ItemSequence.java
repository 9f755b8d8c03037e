// Kotlin stdlib: kotlin.sequences.Sequence (a lazily iterated series of values).
package unnamed;

import java.util.Iterator;

public interface ItemSequence {
    Iterator iterator();
}
