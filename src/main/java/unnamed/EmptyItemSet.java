/*
 * A stateless ItemSet with no members: isEmpty is always true, iteration uses the shared
 * EmptyIterator.INSTANCE, and toString prints EMPTY. contains is the one query not answered here;
 * it defers to ItemSet.hasAnnotation with this set.
 */
package unnamed;

import java.util.Iterator;

/**
 * Always empty: iteration yields nothing, and find returns null for every element.
 */
public final class EmptyItemSet implements ItemSet {

    public EmptyItemSet() {
    }

    /**
     * Delegates to ItemSet.hasAnnotation.
     */
    @Override
    public final boolean contains(FqName element) {
        return ItemSet.hasAnnotation(this, element);
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Match find(FqName element) {
        return null;
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
