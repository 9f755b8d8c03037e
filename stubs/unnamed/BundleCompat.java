// AndroidX core: androidx.core.os.BundleCompat (typed Parcelable reads on every API level).
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public final class BundleCompat {
    private BundleCompat() {
    }

    /** The Parcelable under key if it is of the given class, else null. */
    public static Object getParcelableExtra(Bundle bundle, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return bundle.getParcelable(key, clazz);
        }
        Parcelable value = bundle.getParcelable(key);
        return clazz.isInstance(value) ? value : null;
    }

    /** The Parcelable array under key, or null. */
    public static Parcelable[] getParcelableArrayExtra(Bundle bundle, String key) {
        // Takes no class argument, so elements are never type-checked, unlike BundleCompat on API
        // 34 and up.
        return bundle.getParcelableArray(key);
    }
}
