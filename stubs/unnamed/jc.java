// kotlinx.coroutines.sync.MutexImpl: the onCancellation lambda of a lock waiter; a cancelled waiter gives the lock back.
package unnamed;

public final class jc implements VoiceCallback {
    public final y21 mutex;
    public final ScopedContinuation waiter;

    public jc(y21 mutex, ScopedContinuation waiter) {
        this.mutex = mutex;
        this.waiter = waiter;
    }

    @Override
    public Object invoke(Object cause) {
        mutex.unlock(null);
        return Unit.INSTANCE;
    }
}
