// Play Core internal: a Runnable that does work() and fails its task with any exception work() throws.
package unnamed;

public abstract class GuardedRunnable implements Runnable {
    public final TaskCompletionSource task;

    public GuardedRunnable(TaskCompletionSource task) {
        this.task = task;
    }

    public abstract void work();

    @Override
    public final void run() {
        try {
            work();
        } catch (Exception e) {
            if (task != null) {
                task.fail(e);
            }
        }
    }
}
