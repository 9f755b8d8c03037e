// Firebase: a component the startup component depends on (the app's shared services).
package unnamed;

public final class DependencyService {
    public final FirebaseApp app;

    public DependencyService(FirebaseApp app) {
        this.app = app;
    }
}
