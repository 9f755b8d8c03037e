// Play services tasks: the queued OnCanceledListener of a Task (runs on its executor if the task was cancelled).
package unnamed;

import java.util.concurrent.Executor;

public final class CancelListenerEntry implements PendingTask.Entry {
    public final Executor executor;
    public final CancelListener listener;

    public CancelListenerEntry(Executor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(PendingTask task) {
        if (task.canceled) {
            executor.execute(listener::onCanceled);
        }
    }
}
