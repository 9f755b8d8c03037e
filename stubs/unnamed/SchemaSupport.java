// Protobuf-lite: SchemaUtil's runtime lookups; the full runtime's GeneratedMessage and unknown-field schema are absent (null) here.
package unnamed;

public final class SchemaSupport {
    public static final Class generatedMessageClass = load("com.google.protobuf.GeneratedMessage");
    public static final UnknownFieldHandler liteUnknownFields = new UnknownFieldHandler() {
    };
    public static final UnknownFieldHandler fullUnknownFields = null;

    private SchemaSupport() {
    }

    private static Class load(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
