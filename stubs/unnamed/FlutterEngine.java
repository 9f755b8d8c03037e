// Flutter embedding: io.flutter.embedding.engine.FlutterEngine (in-process: an executor and its messenger).
package unnamed;

import android.content.Context;

public class FlutterEngine {
    public final Context context;
    public final DartExecutor executor;
    /** The engine's DartExecutor again, as the code reads it for the messenger. */
    public final DartExecutor binding;

    public FlutterEngine(Context context) {
        this.context = context;
        FlutterLoader loader = FlutterInjector.getInstance().loader;
        loader.startInitialization(context.getApplicationContext());
        loader.ensureInitialized(context, null);
        // Unlike Flutter's engine, no native engine is attached or started here; only an
        // in-process executor is made.
        this.executor = new DartExecutor();
        this.binding = executor;
    }

    /** Destroys the engine: its channels stop answering. */
    public void stop() {
        executor.messenger.clear();
    }
}
