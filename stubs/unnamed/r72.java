// Play Core internal: a Runnable that does a() and fails its task with any exception a() throws.
package unnamed;

public abstract class r72 implements Runnable {
    public final ChunkCallbackHandler task;

    public r72(ChunkCallbackHandler task) {
        this.task = task;
    }

    public abstract void a();

    @Override
    public final void run() {
        try {
            a();
        } catch (Exception e) {
            if (task != null) {
                task.fail(e);
            }
        }
    }
}
