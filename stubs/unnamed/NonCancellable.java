// kotlinx.coroutines.NonCancellable (INSTANCE): a job that is always active, so work under it is not cancelled.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NonCancellable implements Job {
    public static final NonCancellable INSTANCE = new NonCancellable();

    private NonCancellable() {
    }

    /** It never completes, so the handler is never called. */
    @Override
    public void onCompletion(Function1 handler) {
    }

    @Override
    public String toString() {
        return "NonCancellable";
    }
}
