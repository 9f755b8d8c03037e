// Firebase (com.google.firebase.FirebaseApp): an initialized app with its options and components (looked up by class).
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class CloudApp {
    public final Context context;
    public final CloudOptions options;
    public final HashMap components = new HashMap();
    /** Gives the app's AppSettings. */
    public final Provider settings;
    private volatile boolean deleted;

    private CloudApp(Context context, CloudOptions options) {
        this.context = context;
        this.options = options;
        this.settings = new Provider(() -> new AppSettings(context));
    }

    public static CloudApp initialize(Context context, CloudOptions options) {
        CloudApp app = new CloudApp(context, options);
        app.components.put(StartupComponent.class, new StartupComponent(app));
        app.components.put(DependencyService.class, new DependencyService(app));
        app.components.put(CloudAiRegistry.class, new CloudAiRegistry(app));
        return app;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
