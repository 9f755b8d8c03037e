// Play Core asset delivery: the component holder (AssetPackManagerFactory's singleton) with Dagger's null check.
package unnamed;

import android.content.Context;

public final class Preconditions {
    private static PackComponent component;

    private Preconditions() {
    }

    public static synchronized PackComponent getComponent(Context context) {
        if (component == null) {
            component = new PackComponent(context.getApplicationContext());
        }
        return component;
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /** checkNotNull with a message (Play services and Firebase preconditions): NullPointerException. */
    public static Object checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
