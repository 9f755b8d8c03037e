// kotlinx.coroutines.DefaultExecutor: the delay scheduler used when the context's dispatcher has none.
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class DefaultDelays implements Delay {
    public static final DefaultDelays instance = new DefaultDelays();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "kotlinx.coroutines.DefaultExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private DefaultDelays() {
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuationImpl continuation) {
        // Never unscheduled on cancellation, whereas kotlinx disposes the pending task when
        // cancelled.
        timer.schedule(() -> continuation.resumeWith(Unit.INSTANCE), timeMillis, TimeUnit.MILLISECONDS);
    }
}
