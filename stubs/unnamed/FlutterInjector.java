// Flutter embedding: io.flutter.FlutterInjector (holds the one FlutterLoader).
package unnamed;

public final class FlutterInjector {
    private static FlutterInjector instance;
    public final FlutterLoader loader = new FlutterLoader();

    public static synchronized FlutterInjector getInstance() {
        if (instance == null) {
            instance = new FlutterInjector();
        }
        return instance;
    }
}
