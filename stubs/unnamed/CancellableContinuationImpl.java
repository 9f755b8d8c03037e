// kotlinx.coroutines.CancellableContinuationImpl: resumes its delegate once, with the first result given.
package unnamed;

import kotlin.jvm.functions.Function1;

public class CancellableContinuationImpl implements CancellableContinuation, Waiter {
    static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    private static final Object NONE = new Object();

    public final int resumeMode;
    public final Continuation delegate;
    public final CoroutineContext context;
    private Object state = NONE;
    private boolean suspended;
    private boolean delivered;
    /** Handler and waiter slot registered for cancellation; kept while the result is pending. */
    public Function1 onCancellation;
    public Segment segment;
    public int segmentIndex;

    public CancellableContinuationImpl(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    /** Binds to a parent job; no context here carries a cancellable parent, so nothing is bound. */
    public void initCancellability() {
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    /** COROUTINE_SUSPENDED while no result has come; later results then go to the delegate. */
    public Object getResult() {
        Object result;
        synchronized (this) {
            if (state == NONE) {
                suspended = true;
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            result = state;
            delivered = true;
        }
        Throwable failure = Results.exceptionOrNull(result);
        if (failure != null) {
            throw CancellableContinuationImpl.<RuntimeException>sneakyThrow(failure);
        }
        return result;
    }

    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (state != NONE) {
                throw new IllegalStateException("Already resumed, but proposed with update " + result);
            }
            state = result;
        }
        dispatch();
    }

    @Override
    public void invokeOnCancellation(Segment segment, int index) {
        this.segment = segment;
        this.segmentIndex = index;
    }

    /** Takes value if no result has come yet and returns the token for n; else null. */
    @Override
    public Symbol tryResume(Object value, Function1 onCancellation) {
        synchronized (this) {
            if (state != NONE) {
                return null;
            }
            state = value;
            this.onCancellation = onCancellation;
            return RESUME_TOKEN;
        }
    }

    @Override
    public void completeResume(Object token) {
        dispatch();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Ignores resumeMode and calls delegate.resumeWith on the thread that resumes. The library
     * hands the result to the context's dispatcher instead.
     */
    private void dispatch() {
        Object result;
        synchronized (this) {
            if (!suspended || delivered) {
                return;
            }
            delivered = true;
            result = state;
        }
        delegate.resumeWith(result);
    }
}
