// Flutter embedding: io.flutter.embedding.engine.dart.DartExecutor (runs an entrypoint by handing it to its Dart driver).
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DartExecutor {
    /** Dart-side drivers by entrypoint function name. */
    public static final ConcurrentHashMap<String, DartDriver> drivers = new ConcurrentHashMap<>();

    public final BinaryMessenger messenger = new BinaryMessenger();
    public boolean executing;

    /** Registers (or, with null, removes) the driver that plays the Dart side of an entrypoint. */
    public static void registerDriver(String functionName, DartDriver driver) {
        if (driver == null) {
            drivers.remove(functionName);
        } else {
            drivers.put(functionName, driver);
        }
    }

    /** Runs the entrypoint once per executor; without a driver for its name nothing runs on the Dart side. */
    public void execute(DartEntrypoint entrypoint, List<String> arguments) {
        if (executing) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.");
            return;
        }
        executing = true;
        DartDriver driver = drivers.get(entrypoint.functionName);
        if (driver != null) {
            driver.run(messenger, entrypoint, arguments);
        }
    }
}
