// kotlinx.coroutines.sync.MutexImpl: the onCancellation lambda of a lock waiter; a cancelled waiter gives the lock back.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnlockOnCancellation implements Function1 {
    public final MutexImpl mutex;
    public final CancellableContinuationWithOwner waiter;

    public UnlockOnCancellation(MutexImpl mutex, CancellableContinuationWithOwner waiter) {
        this.mutex = mutex;
        this.waiter = waiter;
    }

    @Override
    public Object invoke(Object cause) {
        // Passes null, not the waiter's owner as the library does.
        mutex.unlock(null);
        return Unit.INSTANCE;
    }
}
