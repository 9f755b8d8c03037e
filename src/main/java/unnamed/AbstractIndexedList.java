/*
 * Declares an abstract, index-addressed sequence that subclasses back with their own storage,
 * supporting reads, writes and iteration.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractIndexedList implements Iterable, MappedMarker {
    public abstract int size();

    public abstract Object get(int index);

    public abstract void setItem(int index, IndexedEntry item);

    @Override
    public abstract Iterator iterator();
}
