// kotlinx.coroutines.internal.DispatchedContinuation: a continuation bound to the dispatcher that resumes it.
package unnamed;

public final class DispatchedContinuationRef implements Continuation {
    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;

    public DispatchedContinuationRef(CoroutineDispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // Always dispatches; kotlinx resumes in place when isDispatchNeeded returns false.
        dispatcher.dispatch(() -> continuation.resumeWith(result));
    }

    @Override
    public String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + continuation + "]";
    }
}
