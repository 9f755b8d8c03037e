package unnamed;

/**
 * Pairs an inner context with a scope, and getScope returns that scope as given.
 */
public final class ScopedContextHolder implements ScopeProvider {
   public final ServiceLocator2 innerContext;
   public final CoroutineContext scope;

   @Override
   public final CoroutineContext getScope() {
      return this.scope;
   }

   public ScopedContextHolder(ServiceLocator2 innerContext, CoroutineContext scope) {
      super();
      this.innerContext = innerContext;
      this.scope = scope;
   }
}
