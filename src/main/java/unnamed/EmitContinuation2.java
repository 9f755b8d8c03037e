package unnamed;

public final class EmitContinuation2 extends CoroutineBase {
    public final ValueEmitter this$0;
    public Object result;
    public int label;

    public EmitContinuation2(ValueEmitter emitOwner, Continuation coroutineFrame) {
        super(coroutineFrame);
        this.this$0 = emitOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit this frame is resuming rather than making a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
