// Kotlin stdlib: kotlin.collections.IndexedValue (an index with its value).
package unnamed;

import java.util.Objects;

public final class IndexedEntry {
    public final int index;
    public final Object value;

    public IndexedEntry(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndexedEntry && index == ((IndexedEntry) other).index
                && Objects.equals(value, ((IndexedEntry) other).value);
    }

    @Override
    public int hashCode() {
        return index * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ")";
    }
}
