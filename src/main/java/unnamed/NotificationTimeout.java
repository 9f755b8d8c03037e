/*
 * Runs its teardown at most once per job, guarded by the finished flag it shares with the done
 * path.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ends a headless notification job whose Dart side never said "done" (posted 45 s after the
 * start). It tears down like "done" does, and only if "done" has not run first.
 */
public final class NotificationTimeout implements Runnable {
    public final AtomicBoolean finished;
    public final MethodChannel channel;
    public final FlutterEngine engine;
    public final Finisher finisher;

    public NotificationTimeout(AtomicBoolean finished, Handler handler, MethodChannel channel,
            FlutterEngine engine, Finisher finisher) {
        this.finished = finished;
        this.channel = channel;
        this.engine = engine;
        this.finisher = finisher;
    }

    @Override
    public void run() {
        // compareAndSet checks and claims the flag in one step, so a timeout racing with done
        // cannot tear down twice or finish the broadcast twice.
        if (finished.compareAndSet(false, true)) {
            channel.setHandler(null);
            engine.stop();
            // Cleared before finisher.execute, so the flag is already down when the waiting caller
            // is released.
            NotificationHelper.inProgress.set(false);
            finisher.execute();
        }
    }
}
