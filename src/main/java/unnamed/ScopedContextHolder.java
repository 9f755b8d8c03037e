/*
 * Immutable pair of an inner context and a coroutine context, exposing the latter as its scope
 * through ScopeProvider.
 */
package unnamed;

public final class ScopedContextHolder implements ScopeProvider {
   public final InnerContext innerContext;
   public final CoroutineContext scope;

   @Override
   public final CoroutineContext getScope() {
      return this.scope;
   }

   public ScopedContextHolder(InnerContext innerContext, CoroutineContext scope) {
      super();
      this.innerContext = innerContext;
      this.scope = scope;
   }
}
