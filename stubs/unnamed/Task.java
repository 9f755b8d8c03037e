// Play Core tasks: com.google.android.play.core.tasks.Task (the result of an asynchronous call).
package unnamed;

import java.util.concurrent.Executor;

public abstract class Task {
    /** Play Core's OnSuccessListener. */
    public interface OnSuccess {
        void onSuccess(Object result);
    }

    /** Play Core's OnFailureListener. */
    public interface OnFailure {
        void onFailure(Exception e);
    }

    public abstract Task addOnSuccessListener(Executor executor, OnSuccess listener);

    public abstract Task addOnFailureListener(Executor executor, OnFailure listener);
}
