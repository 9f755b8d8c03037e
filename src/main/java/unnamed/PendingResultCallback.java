/*
 * Passed as the Finisher of a notification job, so finishing the work is what releases the
 * receiver's broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;

/**
 * Ends a broadcast held with goAsync() once its notification job is done. The index tells the
 * BriefReceiver branch that made it (0 reminder, 1 pulse, 2 brief); all three do the same.
 */
public final class PendingResultCallback implements Finisher {
    public final BroadcastReceiver.PendingResult pendingResult;

    public PendingResultCallback(BroadcastReceiver.PendingResult pendingResult, int index) {
        this.pendingResult = pendingResult;
    }

    @Override
    public Object execute() {
        // finish must be called exactly once: until then the system keeps the broadcast open, and
        // a second call throws.
        pendingResult.finish();
        return null;
    }
}
