// Protobuf-lite: MapFieldSchemas; full belongs to the full runtime, absent (null) here.
package unnamed;

public final class MapFieldHandlers {
    public static final MapFieldHandler lite = new MapFieldHandler() {
    };
    public static final MapFieldHandler full = null;

    private MapFieldHandlers() {
    }
}
