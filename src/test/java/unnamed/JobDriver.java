/*
 * Drives the "notificationEntry" entrypoint from the Dart side for tests, as a JUnit rule. Before
 * each test it registers itself as that entrypoint's driver and clears
 * NotificationHelper.inProgress, and after the test it unregisters and clears the flag again. Each
 * run hands over a messenger, and call sends method calls on "nuvani/brief" over the newest one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

/** Plays the Dart side of "notificationEntry": keeps each run's messenger and sends calls on "nuvani/brief". */
public final class JobDriver extends ExternalResource implements DartDriver {
    /**
     * Holds one messenger per started run, oldest first; tests count them to see whether a job
     * actually started.
     */
    public final List<BinaryMessenger> runs = new ArrayList<>();

    @Override
    protected void before() {
        DartExecutor.registerDriver("notificationEntry", this);
        NotificationHelper.inProgress.set(false);
    }

    @Override
    protected void after() {
        DartExecutor.registerDriver("notificationEntry", null);
        NotificationHelper.inProgress.set(false);
    }

    @Override
    public void run(BinaryMessenger messenger, DartEntrypoint entrypoint, List<String> arguments) {
        runs.add(messenger);
    }

    /** Sends a call on the last run's channel; the answer: its value, "ok" for null, "error: ..." or "none". */
    public Object call(String method, Object arguments) {
        // A one-element array lets the anonymous result write the answer; if no answer arrives
        // before call returns, the method returns null.
        Object[] box = new Object[1];
        // Uses only the newest run, so calling before any run has started throws
        // IndexOutOfBoundsException.
        new MethodChannel(runs.get(runs.size() - 1), "nuvani/brief").call(method, arguments, new MethodResult() {
            public void success(Object result) {
                box[0] = result == null ? "ok" : result;
            }

            public void error(String code, String message, Object details) {
                box[0] = "error: " + message;
            }

            public void notImplemented() {
                box[0] = "none";
            }
        });
        return box[0];
    }
}
