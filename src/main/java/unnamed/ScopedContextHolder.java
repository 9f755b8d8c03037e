package unnamed;

/**
 * Pairs an inner context with a scope, and getScope returns that scope as given.
 */
public final class ScopedContextHolder implements ScopeProvider {
   public final ServiceLocator2 innerContext;
   public final ContinuationCompletion scope;

   @Override
   public final ContinuationCompletion getScope() {
      return this.scope;
   }

   public ScopedContextHolder(ServiceLocator2 innerContext, ContinuationCompletion scope) {
      super();
      this.innerContext = innerContext;
      this.scope = scope;
   }
}
