// Protobuf: MessageLite (a message that hands out builders).
package unnamed;

/**
 * Only builders here; MessageLite also declares serialization methods such as toByteArray.
 */
public interface LiteMessage {
    ProtoBuilder toBuilder();

    ProtoBuilder newBuilderForType();
}
