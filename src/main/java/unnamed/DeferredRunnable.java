/*
 * Reads MicrosoftAuth's shared static sign-in state when it runs, and acts only when a callback is
 * waiting and no result has been handled yet.
 */
package unnamed;

/**
 * Posted when the screen comes back while a Microsoft sign-in is still open: if no redirect has
 * answered it by the time this runs, the user left the browser without signing in, and the
 * waiting call is answered "cancelled".
 */
public final class DeferredRunnable implements Runnable {
    public DeferredRunnable(int kind) {
    }

    @Override
    public void run() {
        MethodResult callback = MicrosoftAuth.authCallback;
        if (callback == null || MicrosoftAuth.authResultHandled) {
            return;
        }
        // All three fields are cleared before answering, so the same waiting call cannot be
        // answered again from that state.
        MicrosoftAuth.authCallback = null;
        MicrosoftAuth.codeVerifier = null;
        MicrosoftAuth.authState = null;
        callback.error("ms_auth", "cancelled", null);
    }
}
