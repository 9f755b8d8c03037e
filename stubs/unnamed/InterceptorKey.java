// kotlin.coroutines.ContinuationInterceptor.Key: the context key of the dispatcher.
package unnamed;

public final class InterceptorKey implements CoroutineContext.Key {
    public static final InterceptorKey instance = new InterceptorKey();

    private InterceptorKey() {
    }
}
