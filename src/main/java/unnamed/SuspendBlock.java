/*
 * Coroutine body that rethrows a failed resume result and otherwise returns that result unchanged.
 */
package unnamed;

public final class SuspendBlock extends CoroutineBase {
   public SuspendBlock(Continuation completion, CoroutineContext context) {
      super(completion, context);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      return result;
   }
}
