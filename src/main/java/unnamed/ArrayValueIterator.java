/*
 * Iterates over the non-null elements of an ArrayHolder's array and skips null slots; index starts
 * at -1 so that the first computeNext examines slot 0.
 */
package unnamed;

public final class ArrayValueIterator extends AbstractIterator {

    public int index = -1;
    public final ArrayHolder source;

    public ArrayValueIterator(ArrayHolder arrayHolder) {
        this.source = arrayHolder;
    }

    // Advances to the next non-null slot of the backing array.
    @Override
    public final void computeNext() {
        int i;
        do {
            i = this.index + 1;
            this.index = i;
        } while (i < source.array.length && source.array[i] == null);

        // Example: for [a, null, b] the calls yield a, then b at index 2; the next call reaches
        // index 3, which is at least the length 3, so state becomes 2.
        if (this.index >= source.array.length) {
            this.state = 2;
        } else {
            this.nextValue = source.array[this.index];
            this.state = 1;
        }
    }
}
