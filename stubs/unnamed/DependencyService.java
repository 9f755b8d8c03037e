// Firebase: a component the startup component depends on (the app's shared services).
package unnamed;

public final class DependencyService {
    public final CloudApp app;

    public DependencyService(CloudApp app) {
        this.app = app;
    }
}
