// AndroidX activity: androidx.activity.OnBackPressedDispatcher (close() = onBackPressed()).
package unnamed;

import java.util.ListIterator;

import kotlin.collections.ArrayDeque;

public class CloseableOwner {
    public final ArrayDeque handles = new ArrayDeque();
    /** The callback whose back gesture is in progress, if any. */
    public Handle activeHandle;

    /** Back was pressed: the callback in progress, else the newest active one, handles it. */
    public void close() {
        Handle handle = activeHandle;
        if (handle == null) {
            ListIterator iterator = handles.listIterator(handles.size());
            while (iterator.hasPrevious()) {
                Handle candidate = (Handle) iterator.previous();
                if (candidate.active) {
                    handle = candidate;
                    break;
                }
            }
        }
        activeHandle = null;
        // When nothing is enabled, no fallback runs here, unlike the AndroidX dispatcher, which
        // then runs its fallback action.
        if (handle != null) {
            handle.onPressed();
        }
    }
}
