// Library precondition helper (Play services Preconditions.checkNotEmpty: a non-null, non-empty string).
package unnamed;

import android.text.TextUtils;

public final class Require {
    private Require() {
    }

    /** The string itself; an IllegalArgumentException with the message when it is null or empty. */
    public static String notEmpty(String value, Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
