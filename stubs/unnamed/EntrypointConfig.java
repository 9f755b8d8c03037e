// Flutter embedding: io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint.
package unnamed;

public final class EntrypointConfig {
    public final String bundlePath;
    public final String functionName;

    public EntrypointConfig(String bundlePath, String functionName) {
        this.bundlePath = bundlePath;
        this.functionName = functionName;
    }

    /** The app bundle's "main"; the loader must have been initialized (an engine does that). */
    public static EntrypointConfig createDefault() {
        EngineLoader loader = FlutterInjector.getInstance().loader;
        if (!loader.initialized) {
            throw new AssertionError("DartEntrypoints can only be created once a FlutterEngine is created.");
        }
        return new EntrypointConfig(loader.appInfo.bundlePath, "main");
    }
}
