/*
 * Meant to run on a worker thread: it runs the task there and posts exactly one answer, success or
 * error, back to the main looper, where channel results must be answered.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one channel task off the main thread and answers its result on the main thread: the
 * task's value as success, or any Throwable it throws (NativeBridge and NuvaniCallable rethrow
 * checked exceptions undeclared) as an error, the way a channel answers a failing call.
 */
public final class ResultTask implements Runnable {
    public final Finisher task;
    public final MethodResult result;

    public ResultTask(Finisher task, int kind, MethodResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        Object value;
        try {
            value = task.execute();
        } catch (Throwable failure) {
            String message = failure.getMessage();
            // A throwable with no message reports its simple class name; for example, a bare
            // NullPointerException answers with the reason NullPointerException.
            String reason = message != null ? message : failure.getClass().getSimpleName();
            main.post(() -> result.error("error", reason, null));
            return;
        }
        main.post(() -> result.success(value));
    }
}
