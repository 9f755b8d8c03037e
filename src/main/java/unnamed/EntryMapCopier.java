package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class EntryMapCopier {

    public final LinkedHashMap<String, FlagValue> entries;

    /**
     * Keeps the given map itself, not a copy.
     */
    public EntryMapCopier(LinkedHashMap<String, FlagValue> entries) {
        this.entries = entries;
    }

    // Returns a copy in which every value has both trailing flags set.
    public EntryMapCopier copy() {
        // Sized for the source so the copy need not grow. Insertion order is preserved.
        LinkedHashMap<String, FlagValue> copied = new LinkedHashMap<>(MapsKt.mapCapacity(entries.size()));
        for (Map.Entry<String, FlagValue> entry : entries.entrySet()) {
            String key = entry.getKey();
            FlagValue qualifiers = entry.getValue();
            // Nullability, mutability and definitelyNotNull carry over unchanged. The source map
            // and its values are left untouched.
            copied.put(key, new FlagValue(qualifiers.nullability, qualifiers.mutability, qualifiers.definitelyNotNull, true, true));
        }
        return new EntryMapCopier(copied);
    }
}
