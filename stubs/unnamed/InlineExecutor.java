// AndroidX profileinstaller: the Runnable::run executor ProfileInstaller.writeProfile(Context) uses (runs each task on the calling thread).
package unnamed;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
