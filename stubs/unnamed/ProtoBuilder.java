// Protobuf (as shaded in Kotlin metadata): MessageLite.Builder.
package unnamed;

public interface ProtoBuilder {
    Object mergeFrom(CodedInput input, ExtensionLookup registry);

    ProtoMessage buildPartial();
}
