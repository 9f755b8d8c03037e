// AndroidX activity: androidx.activity.OnBackPressedCallback (active = isEnabled; finisher = enabledChangedCallback).
package unnamed;

import java.util.ArrayList;

public abstract class Handle {
    public boolean active;
    public final ArrayList<Cancellable> cancellables = new ArrayList<>();
    public Finisher finisher;

    /** handleOnBackPressed(). */
    public abstract void onPressed();

    /** handleOnBackCancelled(): nothing unless overridden. */
    public void onCancelled() {
    }
}
