// Play services tasks: com.google.android.gms.tasks.Task as implemented by zzw (completed once; listeners run when it completes).
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class PendingTask {
    /** OnSuccessListener. */
    public interface SuccessListener {
        void onSuccess(Object result);
    }

    /** OnFailureListener. */
    public interface FailureListener {
        void onFailure(Exception e);
    }

    /** One waiting listener: told once the task is complete. */
    public interface Entry {
        void onComplete(PendingTask task);
    }

    private final Object lock = new Object();
    public boolean complete;
    public volatile boolean canceled;
    public Object result;
    public Exception exception;
    public final ArrayList<Entry> listenerQueue = new ArrayList<>();

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                // This stub throws a plain RuntimeException; a Play services Task throws
                // RuntimeExecutionException, a RuntimeException subclass, with the failure as its
                // cause.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        notifyListeners();
    }

    public void setException(Exception e) {
        Preconditions.checkNotNull("Exception must not be null", e);
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        notifyListeners();
    }

    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        synchronized (lock) {
            listenerQueue.add(task -> {
                if (task.isSuccessful()) {
                    executor.execute(() -> listener.onSuccess(task.result));
                }
            });
        }
        notifyListeners();
        return this;
    }

    public PendingTask addFailureListener(Executor executor, FailureListener listener) {
        synchronized (lock) {
            listenerQueue.add(task -> {
                if (!task.isSuccessful() && !task.canceled) {
                    executor.execute(() -> listener.onFailure(task.getException()));
                }
            });
        }
        notifyListeners();
        return this;
    }

    /** Once the task is complete, tells and drops every waiting listener. */
    public void notifyListeners() {
        ArrayList<Entry> entries;
        synchronized (lock) {
            if (!complete) {
                return;
            }
            entries = new ArrayList<>(listenerQueue);
            listenerQueue.clear();
        }
        for (Entry entry : entries) {
            entry.onComplete(this);
        }
    }
}
