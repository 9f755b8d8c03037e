/*
 * Wraps a waiter's continuation in a mutex queue and ties it to the MutexImpl it waits on. Only
 * tryResume adds behaviour. It ignores the onCancellation argument and passes an
 * UnlockOnCancellation built from owner and this wrapper instead. When the resume is accepted, it
 * clears that mutex's OWNER entry.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Every call except tryResume is forwarded unchanged to delegate.
 */
public final class CancellableContinuationWithOwner implements CancellableContinuation, Waiter {
    public final MutexImpl owner;
    public final CancellableContinuationImpl delegate;

    public CancellableContinuationWithOwner(MutexImpl owner, CancellableContinuationImpl delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void invokeOnCancellation(Segment segment, int index) {
        this.delegate.invokeOnCancellation(segment, index);
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.context;
    }

    /**
     * A non-null result from the delegate sets MutexImpl.OWNER of owner to null. A null result leaves it
     * unchanged.
     */
    @Override
    public Symbol tryResume(Object value, Function1 onCancellation) {
        UnlockOnCancellation proxy = new UnlockOnCancellation(this.owner, this);
        // The value is cast to Unit, so resuming with any other type throws ClassCastException.
        Symbol result = delegate.tryResume((Unit) value, proxy);
        if (result != null) {
            MutexImpl.OWNER.set(this.owner, null);
        }
        return result;
    }

    @Override
    public void completeResume(Object token) {
        this.delegate.completeResume(token);
    }

    @Override
    public void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
