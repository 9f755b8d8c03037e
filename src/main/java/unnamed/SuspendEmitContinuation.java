/*
 * Continuation for ValueEmitter.emit: invokeSuspend stores the resumed result, sets the top bit of
 * labelBits, and calls emit again with this object so that emit can continue.
 */
package unnamed;

public final class SuspendEmitContinuation extends CoroutineBase {

    public Object pendingResult;

    public Object suspendResult;

    public int labelBits;

    public final ValueEmitter owner;

    public SuspendEmitContinuation(ValueEmitter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
