// Play Core tasks: com.google.android.play.core.tasks.TaskCompletionSource (completes one Task).
package unnamed;

public final class TaskCompletionSource {
    public final TaskImpl task = new TaskImpl();

    public boolean complete(Object result) {
        return task.setResult(result);
    }

    public boolean fail(Exception e) {
        return task.setException(e);
    }
}
