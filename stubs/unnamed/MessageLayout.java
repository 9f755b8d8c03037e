// Protobuf-lite: MessageInfo (RawMessageInfo), the layout of a message class: flags, syntax and default instance.
package unnamed;

public class MessageLayout {
    public enum Syntax { PROTO2, PROTO3, EDITIONS }

    /** Bit 2 marks a message set. */
    public final int flags;
    public final BaseMessage defaultInstance;
    private final Syntax syntax;

    public MessageLayout(int flags, Syntax syntax, BaseMessage defaultInstance) {
        this.flags = flags;
        this.syntax = syntax;
        this.defaultInstance = defaultInstance;
    }

    public Syntax syntax() {
        return syntax;
    }
}
