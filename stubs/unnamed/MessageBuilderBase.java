// Protobuf (as shaded in Kotlin metadata): GeneratedMessageLite.Builder (with AbstractMessageLite.Builder).
package unnamed;

public abstract class MessageBuilderBase {
    public ProtoByteString unknownFields = ProtoByteString.EMPTY;

    public abstract AbstractProtoMessage build();

    /** mergeFrom(CodedInputStream, ExtensionRegistryLite). */
    public abstract MessageBuilderBase parseFrom(CodedInput input, ExtensionLookup registry);

    public abstract MessageBuilderBase mergeFrom(ProtoMessage other);

    public MessageBuilderBase mergeFrom(CodedInput input, ExtensionLookup registry) {
        return parseFrom(input, registry);
    }
}
