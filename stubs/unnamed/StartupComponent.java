// Firebase: the startup component that wires an app's dependencies once the app is up.
package unnamed;

public final class StartupComponent {
    public final FirebaseApp app;
    public DependencyService dependency;

    public StartupComponent(FirebaseApp app) {
        this.app = app;
    }
}
