// Flutter embedding: io.flutter.embedding.engine.loader.FlutterLoader.
package unnamed;

import android.content.Context;

public final class FlutterLoader {
    public FlutterApplicationInfo appInfo;
    public boolean initialized;

    /** Starts once; the app's Flutter assets live in "flutter_assets". */
    public void startInitialization(Context context) {
        if (appInfo == null) {
            appInfo = new FlutterApplicationInfo("flutter_assets");
        }
    }

    public void ensureInitialized(Context context, String[] args) {
        // Flutter also throws when this is called off the main thread; this stub checks only that
        // startInitialization ran.
        if (appInfo == null) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
        initialized = true;
    }
}
