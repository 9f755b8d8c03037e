package unnamed;

public final class RequestCanceller implements Cancellable {
    public final CloseableOwner tracker;
    public final Handle request;

    public RequestCanceller(CloseableOwner closeableOwner, Handle handle) {
        this.tracker = closeableOwner;
        this.request = handle;
    }

    @Override
    public final void cancel() {
        // The request is dropped from the owner's handles even if it is not the active one.
        this.tracker.handles.remove(this.request);
        CloseableOwner closeableOwner = this.tracker;
        Handle handle = closeableOwner.activeHandle;
        Handle handle2 = this.request;
        // cancelling the handle that is currently in progress also resets it on the owner
        if (EqualityKt.areEqual(handle, handle2)) {
            handle2.onCancelled();
            closeableOwner.activeHandle = null;
        }
        handle2.cancellables.remove(this);
        Finisher currentRunnerFinisher = handle2.finisher;
        if (currentRunnerFinisher != null) {
            currentRunnerFinisher.execute();
        }
        // Clearing the finisher means a second cancel on the same handle does not run it again.
        handle2.finisher = null;
    }
}
