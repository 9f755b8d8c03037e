/*
 * Holds the suspended state of one ValueEmitter.emit call. When resumed, invokeSuspend saves the
 * result, sets label's sign bit and calls emit again with this same frame so emit can pick up
 * where it stopped.
 */
package unnamed;

public final class EmitContinuation extends CoroutineBase {
    public Object result;
    public int label;
    public Marker marker;
    public final ValueEmitter collector;

    public EmitContinuation(ValueEmitter valueEmitter, Continuation coroutineFrame) {
        super(coroutineFrame);
        this.collector = valueEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
