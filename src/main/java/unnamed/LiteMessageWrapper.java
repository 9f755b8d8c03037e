/*
 * Concrete wrapper that hands its content straight to the base constructor.
 */
package unnamed;

public final class LiteMessageWrapper extends MessageWrapperBase {
    public LiteMessageWrapper(WrappedContent source) {
        super(source);
    }
}
