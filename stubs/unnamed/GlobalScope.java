// kotlinx.coroutines.GlobalScope (INSTANCE): the scope of coroutines bound to no job.
package unnamed;

public final class GlobalScope implements ScopeProvider {
    public static final GlobalScope INSTANCE = new GlobalScope();

    private GlobalScope() {
    }

    @Override
    public CoroutineContext getScope() {
        return EmptyContext.INSTANCE;
    }
}
