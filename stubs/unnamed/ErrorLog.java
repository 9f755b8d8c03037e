// Kotlin stdlib / library error helpers gathered under one renamed name (check, require: they throw; warn and report only log).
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

    /** Reports an error to the log and returns; it does not throw. */
    public static void report(String message) {
        android.util.Log.e("Nuvani", message);
    }

    public static void reportNotAllowed(String message) {
        report(message);
    }

    public static void reportMissingProperty(String message) {
        report(message);
    }

    /** require(false) { message }: IllegalArgumentException. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
