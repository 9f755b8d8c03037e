// Protobuf (as shaded in Kotlin metadata): AbstractMessageLite.
package unnamed;

public abstract class AbstractProtoMessage implements ProtoMessage {
    /** Throws when a required field is missing (Builder.build()). */
    public final void checkInitialized() {
        // Protobuf throws UninitializedMessageException here, not IllegalStateException.
        if (!isInitialized()) {
            throw new IllegalStateException("Message was missing required fields.");
        }
    }
}
