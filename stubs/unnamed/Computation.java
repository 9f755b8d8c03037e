// Origin unclear: LazyValue's one running computation; job is the coroutine that runs it, result its loaded source.
package unnamed;

import kotlin.Result;

public final class Computation {
    /** The LazyValue; typed Object so this stand-in does not depend on the app sources. */
    public final Object owner;
    public final CoroutineContext scope = EmptyContext.INSTANCE;
    public volatile JobImpl job;
    private LoadedSource result;
    private Throwable failure;
    private boolean done;

    public Computation(Object owner) {
        this.owner = owner;
    }

    /** The owner's source (its public field source). */
    public Source source() throws ReflectiveOperationException {
        return (Source) owner.getClass().getField("source").get(owner);
    }

    synchronized void finish(LoadedSource result, Throwable failure) {
        this.result = result;
        this.failure = failure;
        this.done = true;
        notifyAll();
    }

    /** Waits for the computation and returns its result, or throws its failure. */
    public synchronized LoadedSource await() throws InterruptedException {
        while (!done) {
            wait();
        }
        if (failure != null) {
            CoroutineUtils.throwOnFailure(new Result.Failure(failure));
        }
        return result;
    }
}
