// Kotlin stdlib throw helpers that build their message from parts.
package unnamed;

public final class Failures {
    private Failures() {
    }

    /** IndexOutOfBoundsException with a + b + c + d + e. */
    public static void indexError(String a, int b, String c, int d, String e) {
        throw new IndexOutOfBoundsException(a + b + c + d + e);
    }

    /** IllegalArgumentException with message + value. */
    public static void argumentError(String message, Object value) {
        throw new IllegalArgumentException(message + value);
    }

    /** IllegalStateException with message + value. */
    public static void stateError(String message, Object value) {
        throw new IllegalStateException(message + value);
    }

    /** Kotlin reflection's internal error with message + value. */
    public static void internalError(String message, Object value) {
        throw new UnsupportedOperation(message + value);
    }

    /** A when-expression matched no branch. */
    public static void noBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
