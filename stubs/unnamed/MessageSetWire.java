// Protobuf-lite: MessageSetSchema, the schema of a message set.
package unnamed;

/**
 * Holds only its three parts; protobuf's MessageSetSchema also parses, writes and merges message
 * sets.
 */
public final class MessageSetWire implements WireSchema {
    public final UnknownFieldHandler unknownFields;
    public final ExtensionHandler extensions;
    public final BaseMessage defaultInstance;

    public MessageSetWire(UnknownFieldHandler unknownFields, ExtensionHandler extensions, BaseMessage defaultInstance) {
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.defaultInstance = defaultInstance;
    }
}
