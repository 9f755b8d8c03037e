// kotlinx.coroutines runBlocking: runs a suspend block and waits on this thread for its result.
package unnamed;

import java.util.concurrent.CountDownLatch;

import kotlin.Result;

public final class Blocking {
    private Blocking() {
    }

    /**
     * Starts block with a continuation in context. When the block suspends, waits until it is
     * resumed; the result is returned, and a failure is thrown as it is.
     */
    public static Object run(CoroutineContext context, SuspendingTask block) {
        final CountDownLatch done = new CountDownLatch(1);
        final Object[] outcome = new Object[1];
        Continuation completion = new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                outcome[0] = result;
                done.countDown();
            }
        };
        Object result = block.execute(completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            boolean interrupted = false;
            // Keeps waiting through interrupts and sets the interrupt flag again afterwards.
            // kotlinx runBlocking instead cancels the coroutine and throws InterruptedException
            // when the blocked thread is interrupted.
            while (true) {
                try {
                    done.await();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            result = outcome[0];
        }
        if (result instanceof Result.Failure) {
            sneakyThrow(((Result.Failure) result).exception);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
