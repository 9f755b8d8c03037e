// Origin unclear: a wrapper around a message's content.
package unnamed;

public abstract class MessageWrapperBase {
    public final WrappedContent source;

    public MessageWrapperBase(WrappedContent source) {
        this.source = source;
    }
}
