package unnamed;

/**
 * Every call except k is forwarded unchanged to delegate.
 */
public final class ScopedContinuation implements ic, w02 {
    public final y21 owner;
    public final CancellableContinuation delegate;

    public ScopedContinuation(y21 owner, CancellableContinuation delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void a(ql1 queue, int priority) {
        this.delegate.a(queue, priority);
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.context;
    }

    /**
     * A non-null result from the delegate sets y21.g of owner to null. A null result leaves it
     * unchanged.
     */
    @Override
    public xs1 k(Object value, VoiceCallback interopCont) {
        jc proxy = new jc(this.owner, this);
        xs1 result = delegate.k((Unit) value, proxy);
        if (result != null) {
            y21.g.set(this.owner, null);
        }
        return result;
    }

    @Override
    public void n(Object token) {
        this.delegate.n(token);
    }

    @Override
    public void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
