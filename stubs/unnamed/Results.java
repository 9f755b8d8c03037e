// Kotlin stdlib: kotlin.Result helpers (exceptionOrNull on a boxed Result value).
package unnamed;

public final class Results {
    private Results() {
    }

    /** The held failure when the value is a ResultFailure, else null. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
