// Protobuf-lite: ExtensionSchemas; full is the full runtime's schema, absent (null) when only the lite runtime is present.
package unnamed;

public final class ExtensionHandlers {
    public static final ExtensionHandler lite = new ExtensionHandler() {
    };
    public static final ExtensionHandler full = null;

    private ExtensionHandlers() {
    }
}
