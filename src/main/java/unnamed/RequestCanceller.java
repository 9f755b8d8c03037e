/*
 * Cancels one request handle on behalf of its owner. It removes the handle from the owner's
 * handles, resets the owner's active handle if it was this one, detaches itself from the handle's
 * cancellables, and then runs and clears any finisher the handle holds.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RequestCanceller implements Cancellable {
    public final CloseableOwner tracker;
    public final Handle request;

    public RequestCanceller(CloseableOwner closeableOwner, Handle handle) {
        this.tracker = closeableOwner;
        this.request = handle;
    }

    @Override
    public final void cancel() {
        this.tracker.handles.remove(this.request);
        CloseableOwner closeableOwner = this.tracker;
        Handle activeHandle = closeableOwner.activeHandle;
        Handle request = this.request;
        // cancelling the handle that is currently in progress also resets it on the owner
        if (Intrinsics.areEqual(activeHandle, request)) {
            request.onCancelled();
            closeableOwner.activeHandle = null;
        }
        request.cancellables.remove(this);
        Finisher currentRunnerFinisher = request.finisher;
        if (currentRunnerFinisher != null) {
            currentRunnerFinisher.execute();
        }
        // Clearing the finisher after it runs means a second cancel finds it null and does not run
        // it again.
        request.finisher = null;
    }
}
