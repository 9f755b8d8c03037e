/*
 * Chooses by kind alone: kind 11 passes value to success, and any other kind reports error code
 * ms_auth with message failed, leaving value unsent.
 */
package unnamed;

/**
 * Delivers the Microsoft sign-in outcome to the channel result on the main thread: kind 11
 * answers the signed-in address, kind 12 the failure.
 */
public final class ResultPost implements Runnable {
    private final MethodResult callback;
    private final int kind;
    private final Object value;

    public ResultPost(MethodResult callback, int kind, Object value) {
        this.callback = callback;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 11) {
            callback.success(value);
        } else {
            callback.error("ms_auth", "failed", null);
        }
    }
}
