// Flutter embedding: io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint.
package unnamed;

public final class DartEntrypoint {
    public final String bundlePath;
    public final String functionName;

    public DartEntrypoint(String bundlePath, String functionName) {
        this.bundlePath = bundlePath;
        this.functionName = functionName;
    }

    /** The app bundle's "main"; the loader must have been initialized (an engine does that). */
    public static DartEntrypoint createDefault() {
        FlutterLoader loader = FlutterInjector.getInstance().loader;
        if (!loader.initialized) {
            throw new AssertionError("DartEntrypoints can only be created once a FlutterEngine is created.");
        }
        return new DartEntrypoint(loader.appInfo.bundlePath, "main");
    }
}
