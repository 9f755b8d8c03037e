// Kotlin stdlib: kotlin.collections.AbstractIterator (state 0 not ready, 1 ready, 2 done, 3 failed).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIterator implements Iterator {
    /**
     * These members are public here; Kotlin's keeps the state private and has subclasses report
     * through setNext and done.
     */
    public int state;
    public Object nextValue;

    public abstract void computeNext();

    @Override
    public boolean hasNext() {
        switch (state) {
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                throw new IllegalArgumentException("Failed requirement.");
            default:
                state = 3;
                computeNext();
                return state == 1;
        }
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = 0;
        Object result = nextValue;
        nextValue = null;
        return result;
    }
}
