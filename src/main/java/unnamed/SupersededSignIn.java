package unnamed;

/**
 * Answers a Microsoft sign-in request that a newer one replaced (kind 5), so its Dart caller does
 * not wait for ever.
 */
public final class SupersededSignIn implements Runnable {
    private final MethodResult result;

    public SupersededSignIn(int kind, MethodResult result) {
        this.result = result;
    }

    @Override
    public void run() {
        result.error("ms_auth", "superseded", null);
    }
}
