// Ktor: NO_CALLBACK, the continuation that takes a fire-and-forget coroutine's result and drops it (the int is the merged-class id).
package unnamed;

public final class NoCallback implements Continuation {
    public final int id;

    public NoCallback(int id) {
        this.id = id;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
