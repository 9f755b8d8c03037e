// Kotlin comparator `compareBy { it.optLong("updatedAt") }` of the app's note trim (least recently updated first).
package unnamed;

import java.util.Comparator;
import org.json.JSONObject;

public final class UpdatedAtComparator implements Comparator {
    /** @param variant the index the call site passes (the compiled lambda's body number); there is one body. */
    public UpdatedAtComparator(int variant) {
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((JSONObject) a).optLong("updatedAt"), ((JSONObject) b).optLong("updatedAt"));
    }
}
