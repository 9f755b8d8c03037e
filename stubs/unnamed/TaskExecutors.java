// Play services tasks: com.google.android.gms.tasks.TaskExecutors.
package unnamed;

public final class TaskExecutors {
    public static final ImmediateExecutor immediate = new ImmediateExecutor();

    private TaskExecutors() {
    }
}
