// Protobuf (as shaded in Kotlin metadata): InvalidProtocolBufferException, carrying the message read so far.
package unnamed;

/**
 * This is a RuntimeException here; protobuf's InvalidProtocolBufferException is a checked
 * IOException.
 */
public class ProtoParseException extends RuntimeException {
    public Object unfinishedMessage;

    public ProtoParseException(String message) {
        super(message);
    }

    public ProtoParseException setUnfinishedMessage(Object message) {
        this.unfinishedMessage = message;
        return this;
    }
}
