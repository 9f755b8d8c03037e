// Protobuf (as shaded in Kotlin metadata): MessageLite's size and initialization checks.
package unnamed;

public interface ProtoMessage extends LiteMessage {
    int getSerializedSize();

    boolean isInitialized();
}
