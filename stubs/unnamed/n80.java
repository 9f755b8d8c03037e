// kotlinx.coroutines.GlobalScope (h): the scope of coroutines bound to no job.
package unnamed;

public final class n80 implements ScopeProvider {
    public static final n80 h = new n80();

    private n80() {
    }

    @Override
    public CoroutineContext getScope() {
        return EmptyContext.INSTANCE;
    }
}
