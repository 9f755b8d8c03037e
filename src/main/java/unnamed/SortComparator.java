// Kotlin comparator `compareByDescending { it.optLong("updatedAt") }` of the app's note list (most recently updated first).
package unnamed;

import java.util.Comparator;
import org.json.JSONObject;

public final class SortComparator implements Comparator {
    /** @param variant the index the call site passes (the compiled lambda's body number); there is one body. */
    public SortComparator(int variant) {
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((JSONObject) b).optLong("updatedAt"), ((JSONObject) a).optLong("updatedAt"));
    }
}
