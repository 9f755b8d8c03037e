// kotlinx.coroutines.Job: a running coroutine's handle; onCompletion = invokeOnCompletion.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Job extends CoroutineContext.Element {
    CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };

    /** Calls handler with the failure, or null, once the job has finished (at once if it has). */
    void onCompletion(Function1 handler);

    @Override
    default CoroutineContext.Key getKey() {
        return KEY;
    }
}
