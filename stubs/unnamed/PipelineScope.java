// Ktor: SuspendFunctionGun's continuation object; its context is that of the caller waiting on top.
package unnamed;

public final class PipelineScope {
    public final PipelineContinuation pipeline;

    public PipelineScope(PipelineContinuation pipeline) {
        this.pipeline = pipeline;
    }

    public CoroutineContext getContext() {
        int depth = pipeline.depth;
        Continuation waiting = depth >= 0 ? pipeline.continuations[depth] : null;
        if (waiting == null) {
            throw new IllegalStateException("Not started");
        }
        return waiting.getContext();
    }
}
