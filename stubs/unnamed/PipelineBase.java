// Ktor: PipelineContext, the running state of a pipeline over a subject, in a coroutine context.
package unnamed;

public abstract class PipelineBase {
    public final Object context;

    public PipelineBase(Object context) {
        this.context = context;
    }

    public abstract CoroutineContext getContext();
}
