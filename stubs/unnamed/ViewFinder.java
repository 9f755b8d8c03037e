// AndroidX fragment: FragmentContainer (finds a view in the host; whether the host has a view).
package unnamed;

import android.view.View;

public interface ViewFinder {
    View findViewById(int id);

    boolean hasDecorView();
}
