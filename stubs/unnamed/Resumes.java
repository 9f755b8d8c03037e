// kotlinx.coroutines: resumeCancellableWith, resumes a continuation with a value or a Result.Failure.
package unnamed;

public final class Resumes {
    private Resumes() {
    }

    public static void resumeWith(Continuation continuation, Object result) {
        // Resumes directly on the calling thread, unlike kotlinx.coroutines, which dispatches
        // first and checks for cancellation.
        continuation.resumeWith(result);
    }
}
