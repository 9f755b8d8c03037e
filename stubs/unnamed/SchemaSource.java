// Protobuf-lite: ManifestSchemaFactory; lookup is its message-info factory (the int is the merged-class id).
package unnamed;

public final class SchemaSource {
    public final int id;
    public final Object lookup;

    public SchemaSource(int id) {
        this.id = id;
        this.lookup = (MessageInfoLookup) messageType -> {
            // Generated messages hand out their layout; no message class here offers one.
            throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
        };
    }
}
