// Flutter embedding: io.flutter.embedding.engine.loader.FlutterApplicationInfo (where the app bundle lies).
package unnamed;

public final class FlutterApplicationInfo {
    public final String bundlePath;

    public FlutterApplicationInfo(String bundlePath) {
        this.bundlePath = bundlePath;
    }
}
