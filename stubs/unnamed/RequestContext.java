// Flutter embedding: io.flutter.embedding.engine.FlutterEngine (in-process: an executor and its messenger).
package unnamed;

import android.content.Context;

public class RequestContext {
    public final Context context;
    public final EntrypointExecutor executor;
    /** The engine's DartExecutor again, as the code reads it for the messenger. */
    public final EntrypointExecutor binding;

    public RequestContext(Context context) {
        this.context = context;
        EngineLoader loader = FlutterInjector.getInstance().loader;
        loader.startInitialization(context.getApplicationContext());
        loader.ensureInitialized(context, null);
        this.executor = new EntrypointExecutor();
        this.binding = executor;
    }

    /** Destroys the engine: its channels stop answering. */
    public void stop() {
        executor.messenger.clear();
    }
}
