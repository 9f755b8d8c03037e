// kotlinx.coroutines.Job: a running coroutine's handle; onCompletion = invokeOnCompletion.
package unnamed;

public interface Job extends CoroutineContext.Element {
    CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };

    /** Calls handler with the failure, or null, once the job has finished (at once if it has). */
    void onCompletion(VoiceCallback handler);

    @Override
    default CoroutineContext.Key getKey() {
        return KEY;
    }
}
