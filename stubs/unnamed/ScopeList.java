// Kotlin reflect (util): SmartList, a list kept with its element count (here, of member scopes).
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

public final class ScopeList extends AbstractList {
    private final ArrayList items = new ArrayList();
    public int count;

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public void add(int index, Object element) {
        items.add(index, element);
        count++;
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        return items.set(index, element);
    }

    @Override
    public Object remove(int index) {
        Object removed = items.remove(index);
        count--;
        modCount++;
        return removed;
    }
}
