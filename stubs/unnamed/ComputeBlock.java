// Origin unclear: LazyValue's loading body: loads the owner's source and hands the result to its computation (the int is the merged-class id).
package unnamed;

import kotlin.Result;

public final class ComputeBlock extends CoroutineBase {
    public final CoroutineContext scope;
    public final Computation computation;
    public final int id;

    public ComputeBlock(CoroutineContext scope, Computation computation, Continuation completion, int id) {
        super(completion);
        this.scope = scope;
        this.computation = computation;
        this.id = id;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        try {
            Source source = computation.source();
            Throwable failure = source.failure();
            if (failure != null) {
                throw failure;
            }
            LoadedSource loaded = new LoadedSource(source);
            computation.finish(loaded, null);
            return loaded;
        } catch (Throwable e) {
            computation.finish(null, e);
            CoroutineUtils.throwOnFailure(new Result.Failure(e));
            return null;
        }
    }
}
