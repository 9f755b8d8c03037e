/*
 * Continuation for SuspendingTask that stores the resumed result and a label, plus two saved task
 * references.
 */
package unnamed;

public final class SuspendContinuation extends CoroutineBase {
    public final SuspendingTask owner;
    public Object result;
    public int label;
    public SuspendingTask savedFirst;
    public SuspendingTask savedSecond;

    public SuspendContinuation(SuspendingTask owner, CoroutineBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label's top bit is set before execute is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
