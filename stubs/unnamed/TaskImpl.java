// Play Core tasks: com.google.android.play.core.tasks.TaskImpl (a task completed once; listeners run on their executors).
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class TaskImpl extends Task {
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    @Override
    public Task addOnSuccessListener(Executor executor, OnSuccess listener) {
        return enqueue(() -> {
            if (exception == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
    }

    @Override
    public Task addOnFailureListener(Executor executor, OnFailure listener) {
        return enqueue(() -> {
            if (exception != null) {
                executor.execute(() -> listener.onFailure(exception));
            }
        });
    }

    private Task enqueue(Runnable notify) {
        synchronized (lock) {
            if (!complete) {
                waiting.add(notify);
                return this;
            }
        }
        notify.run();
        return this;
    }

    /** Completes the task with a result; false when it was already complete. */
    public boolean setResult(Object value) {
        return finish(value, null);
    }

    /** Completes the task with a failure; false when it was already complete. */
    public boolean setException(Exception e) {
        return finish(null, e);
    }

    private boolean finish(Object value, Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
        }
        flush();
        return true;
    }

    private void flush() {
        ArrayList<Runnable> listeners;
        synchronized (lock) {
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
