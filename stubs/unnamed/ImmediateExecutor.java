// Play services tasks: TaskExecutors' immediate executor (runs on the calling thread).
package unnamed;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
