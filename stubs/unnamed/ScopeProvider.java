// kotlinx.coroutines.CoroutineScope: something that carries a coroutine context (getScope = coroutineContext).
package unnamed;

public interface ScopeProvider {
    CoroutineContext getScope();
}
