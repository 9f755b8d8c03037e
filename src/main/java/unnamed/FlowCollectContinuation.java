/*
 * Holds the resume state for a suspended collect on flow: invokeSuspend stores the incoming
 * result, sets the top bit of label, and calls flow.collect again with itself.
 */
package unnamed;

public final class FlowCollectContinuation extends CoroutineBase {
    public ValueEmitter savedCollector;
    public int label;
    public final Flow flow;
    public Object result;

    public FlowCollectContinuation(Flow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
