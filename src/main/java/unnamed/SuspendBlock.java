package unnamed;

public final class SuspendBlock extends CoroutineBase {
   public SuspendBlock(Continuation frame, CoroutineContext completion) {
      super(frame, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure result; any other result is returned unchanged.
      CoroutineUtils.throwOnFailure(result);
      return result;
   }
}
