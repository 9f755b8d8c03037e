/*
 * Resume frame for the suspending ValueEmitter.emit. When the awaited value arrives, it stores the
 * value in result and calls emit again with itself, so emit continues from label.
 */
package unnamed;

public final class OuterEmitContinuation extends CoroutineBase {
    public final ValueEmitter outer;
    public Object result;
    public int label;

    public OuterEmitContinuation(ValueEmitter outer, Continuation coroutineFrame) {
        super(coroutineFrame);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit this frame is resuming rather than making a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
