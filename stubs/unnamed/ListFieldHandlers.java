// Protobuf-lite: ListFieldSchemas; full belongs to the full runtime, absent (null) here.
package unnamed;

public final class ListFieldHandlers {
    public static final ListFieldHandler lite = new ListFieldHandler() {
    };
    public static final ListFieldHandler full = null;

    private ListFieldHandlers() {
    }
}
