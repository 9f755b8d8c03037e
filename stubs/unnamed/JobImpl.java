// kotlinx.coroutines.StandaloneCoroutine / DeferredCoroutine: the job of a launched body; it is the body's completion and keeps its outcome.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JobImpl implements Job, Continuation {
    public final CoroutineContext context;
    /** The body's value once it has completed. */
    public Object value;
    public Throwable failure;
    private boolean done;
    private final List<Function1> handlers = new ArrayList<>();

    public JobImpl(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context.plus(this);
    }

    @Override
    public void resumeWith(Object result) {
        List<Function1> toCall;
        synchronized (this) {
            if (done) {
                throw new IllegalStateException("Job is already complete");
            }
            failure = Results.exceptionOrNull(result);
            value = failure == null ? result : null;
            done = true;
            toCall = new ArrayList<>(handlers);
            handlers.clear();
            notifyAll();
        }
        for (Function1 handler : toCall) {
            handler.invoke(failure);
        }
    }

    @Override
    public void onCompletion(Function1 handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(failure);
    }

    /** Waits until the body has completed (runBlocking). */
    public synchronized void join() throws InterruptedException {
        while (!done) {
            wait();
        }
    }

    /** Starts body with this job as its completion, on the calling thread. */
    public void start(CoroutineBase body) {
        body.completion = this;
        // Unlike a launched coroutine, the body runs at once on the calling thread and is not sent
        // through the context's dispatcher.
        body.resumeWith(Unit.INSTANCE);
    }
}
