// Ktor: the body of writer(...): runs the block with the channel as its subject.
package unnamed;

import kotlin.Unit;

public final class WriterBody extends CoroutineBase {
    public final SuspendBlock block;
    public final ByteChannel channel;
    private int label;

    public WriterBody(SuspendBlock block, ByteChannel channel, Continuation completion) {
        super(completion);
        this.block = block;
        this.channel = channel;
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            block.completion = this;
            // The block receives the bare channel as its subject, whereas Ktor's writer gives its
            // block a WriterScope.
            Object outcome = block.invokeSuspend(channel);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return outcome;
            }
            return Unit.INSTANCE;
        }
        CoroutineUtils.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
