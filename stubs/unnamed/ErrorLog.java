// Kotlin stdlib / library throw helpers gathered under one renamed name (check, require: they throw, they do not log).
package unnamed;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A warning for the log only (android.util.Log.w); it does not throw. */
    public static void warn(String message) {
        android.util.Log.w("Nuvani", message);
    }

    /** require(...) failing: IllegalArgumentException. */
    public static void n(String message) {
        throw new IllegalArgumentException(message);
    }

    /** require(false) { message }: IllegalArgumentException. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
