// Protobuf (as shaded in Kotlin metadata): SmallSortedMap (sorted entries: an array part, then an overflow part).
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class SortedEntryMap {
    private final int maxArraySize;
    /** The smallest keys, sorted, as Map.Entry. */
    public final List entryList = new ArrayList();
    private TreeMap overflow = new TreeMap();
    private boolean immutable;

    public SortedEntryMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    private int binarySearch(Comparable key) {
        int low = 0;
        int high = entryList.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int cmp = key.compareTo(((Map.Entry) entryList.get(mid)).getKey());
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public Object get(Object key) {
        int index = binarySearch((Comparable) key);
        if (index >= 0) {
            return ((Map.Entry) entryList.get(index)).getValue();
        }
        return overflow.get(key);
    }

    public Object put(Comparable key, Object value) {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        int index = binarySearch(key);
        if (index >= 0) {
            return ((Map.Entry) entryList.get(index)).setValue(value);
        }
        int insertAt = -(index + 1);
        if (insertAt >= maxArraySize) {
            return overflow.put(key, value);
        }
        if (entryList.size() == maxArraySize) {
            Map.Entry last = (Map.Entry) entryList.remove(maxArraySize - 1);
            overflow.put(last.getKey(), last.getValue());
        }
        entryList.add(insertAt, new AbstractMap.SimpleEntry(key, value));
        return null;
    }

    public Set overflowEntrySet() {
        return overflow.isEmpty() ? Collections.emptySet() : overflow.entrySet();
    }

    public void makeImmutable() {
        if (!immutable) {
            // The copy is a TreeMap that can still be changed, unlike protobuf's SmallSortedMap,
            // which makes its overflow unmodifiable; entries in entryList here also keep a working
            // setValue, where protobuf's throw once the map is immutable.
            overflow = new TreeMap(overflow);
            immutable = true;
        }
    }
}
