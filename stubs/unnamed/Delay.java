// kotlinx.coroutines.Delay: a dispatcher that can resume a continuation after a delay.
package unnamed;

public interface Delay extends CoroutineContext.Element {
    void scheduleResumeAfterDelay(long timeMillis, CancellableContinuationImpl continuation);

    @Override
    default CoroutineContext.Key getKey() {
        return InterceptorKey.instance;
    }
}
