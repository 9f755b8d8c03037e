// Flutter embedding: io.flutter.embedding.android.FlutterActivity (takes the cached engine or makes one; no view is drawn).
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.plugins.GeneratedPluginRegistrant;

public class FlutterActivity extends Activity {
    public FlutterEngine engine;
    /** True when the engine came from FlutterEngineCache; such an engine outlives this activity. */
    public boolean engineFromCache;

    /** The id of the engine to take from FlutterEngineCache, or null for a new engine. */
    public String getCachedEngineId() {
        return getIntent().getStringExtra("cached_engine_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedEngineId = getCachedEngineId();
        if (cachedEngineId != null) {
            engine = (FlutterEngine) FlutterEngineCache.getInstance().map.get(cachedEngineId);
            if (engine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '"
                        + cachedEngineId + "'");
            }
            engineFromCache = true;
        } else {
            engine = new FlutterEngine(this);
        }
        configureFlutterEngine(engine);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new engine runs the app's main entrypoint; a cached one is already running.
        if (!engine.executor.executing) {
            engine.executor.execute(DartEntrypoint.createDefault(), null);
        }
    }

    /** Called once the activity has its engine; registers the generated plugins on a new engine. */
    public void configureFlutterEngine(FlutterEngine engine) {
        if (!engineFromCache) {
            GeneratedPluginRegistrant.registerWith(engine);
        }
    }

    /** Called when the activity is destroyed, before a new engine is destroyed with it. */
    public void cleanUpFlutterEngine(FlutterEngine engine) {
    }

    @Override
    protected void onDestroy() {
        cleanUpFlutterEngine(engine);
        if (!engineFromCache) {
            engine.stop();
        }
        super.onDestroy();
    }
}
