// kotlinx.coroutines.sync.MutexImpl: a mutex; OWNER updates the owner of the current holder.
package unnamed;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class MutexImpl {
    public static final AtomicReferenceFieldUpdater OWNER =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl.class, Object.class, "owner");

    public volatile Object owner;
    public final Semaphore permits = new Semaphore(1);

    /** Releases the lock held by owner (null = held without an owner). */
    public void unlock(Object owner) {
        Object current = OWNER.get(this);
        // Unlike kotlinx.coroutines, a null owner is compared too, and unlocking an unlocked mutex
        // with null does not throw.
        if (current != owner) {
            throw new IllegalStateException("This mutex is locked by " + current + ", but " + owner + " is expected");
        }
        OWNER.set(this, null);
        permits.release();
    }
}
