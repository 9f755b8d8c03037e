// kotlinx.coroutines.NonCancellable (i): a job that is always active, so work under it is not cancelled.
package unnamed;

public final class s31 implements Job {
    public static final s31 i = new s31();

    private s31() {
    }

    /** It never completes, so the handler is never called. */
    @Override
    public void onCompletion(VoiceCallback handler) {
    }

    @Override
    public String toString() {
        return "NonCancellable";
    }
}
