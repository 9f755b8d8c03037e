// Firebase (com.google.firebase.FirebaseApp): an initialized app with its options and components (looked up by class).
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class FirebaseApp {
    public final Context context;
    public final FirebaseOptions options;
    public final HashMap components = new HashMap();
    /** Gives the app's AppSettings. */
    public final DoubleCheck settings;
    private volatile boolean deleted;

    private FirebaseApp(Context context, FirebaseOptions options) {
        this.context = context;
        this.options = options;
        this.settings = new DoubleCheck(() -> new AppSettings(context));
    }

    public static FirebaseApp initialize(Context context, FirebaseOptions options) {
        // Firebase rejects a duplicate app name; this stub keeps no names.
        FirebaseApp app = new FirebaseApp(context, options);
        app.components.put(StartupComponent.class, new StartupComponent(app));
        app.components.put(DependencyService.class, new DependencyService(app));
        app.components.put(FirebaseAIMultiResourceComponent.class, new FirebaseAIMultiResourceComponent(app));
        return app;
    }

    /**
     * Firebase's delete() trips this, but nothing here sets deleted.
     */
    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
