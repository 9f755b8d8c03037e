// Flutter embedding: io.flutter.embedding.engine.loader.FlutterApplicationInfo (where the app bundle lies).
package unnamed;

public final class AppBundleInfo {
    public final String bundlePath;

    public AppBundleInfo(String bundlePath) {
        this.bundlePath = bundlePath;
    }
}
