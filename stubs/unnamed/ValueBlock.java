// Origin unclear: LazyValue's waiting body: waits for the computation held in ref and returns its result (the int is the merged-class id).
package unnamed;

import kotlin.Result;

public final class ValueBlock extends CoroutineBase {
    public final ValueRef ref;
    public final int id;

    public ValueBlock(ValueRef ref, Continuation completion, int id) {
        super(completion);
        this.ref = ref;
        this.id = id;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        try {
            return ((Computation) ref.value).await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            CoroutineUtils.throwOnFailure(new Result.Failure(e));
            return null;
        }
    }
}
