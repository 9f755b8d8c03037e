// Play services tasks: Tasks.await's listener (opens its latch on success, failure or cancellation).
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchListener implements PendingTask.SuccessListener, PendingTask.FailureListener, CancelListener {
    public final int kind;
    public final Object latch = new CountDownLatch(1);

    public LatchListener(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) latch).countDown();
    }
}
