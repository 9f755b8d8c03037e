// AndroidX core: WindowCompat's API 30 implementation.
package unnamed;

import android.view.Window;

public final class WindowInsetsApi30 {
    private WindowInsetsApi30() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
