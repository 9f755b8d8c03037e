// Protobuf (as shaded in Kotlin metadata): GeneratedMessageLite.
package unnamed;

public abstract class GeneratedLiteMessage extends AbstractProtoMessage {
    /** getDefaultInstanceForType(). */
    public abstract LiteMessage defaultInstance();
}
