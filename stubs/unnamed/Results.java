// Kotlin stdlib: kotlin.Result helpers (exceptionOrNull on a boxed Result value).
package unnamed;

import kotlin.Result;

public final class Results {
    private Results() {
    }

    /** The held failure when the value is a Result.Failure, else null. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
