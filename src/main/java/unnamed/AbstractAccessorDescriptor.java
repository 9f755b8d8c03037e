/*
 * A base for accessor descriptors whose answers all come from two abstract getters that subclasses
 * supply. Every query method is final, so subclasses change behaviour only through getFlags and
 * getVisibilityAndSource. Nothing is cached: each query calls its getter again, so a getter that
 * builds a new object runs once per query.
 */
package unnamed;

/**
 * Annotations are always empty and getReceiver is always null. Flags come from getFlags(),
 * while visibility and source come from getVisibilityAndSource().
 */
public abstract class AbstractAccessorDescriptor extends AnnotatedBase implements DescriptorNode, AccessorNode {
    public AbstractAccessorDescriptor() {
        super(AnnotationSet.EMPTY);
    }

    public abstract AccessorFlags getFlags();

    public abstract AccessorVisibilityAndSource getVisibilityAndSource();

    @Override
    public ReceiverInfo getReceiver() {
        return null;
    }

    @Override
    public final boolean isExternal() {
        // Always false, but the flags are still fetched first, as in isExpect and isActual.
        getFlags();
        return false;
    }

    @Override
    public final boolean isInline() {
        return getFlags().isInline;
    }

    @Override
    public final boolean isDefault() {
        return this.getFlags().isDefault;
    }

    @Override
    public final boolean isExpect() {
        getFlags();
        return false;
    }

    @Override
    public final boolean isActual() {
        getFlags();
        return false;
    }

    @Override
    public final VisibilityInfo getVisibility() {
        // getVisibility and getSource each fetch their own getVisibilityAndSource result, so the
        // two values may come from different calls.
        return getVisibilityAndSource().visibility;
    }

    @Override
    public final Object getSource() {
        return getVisibilityAndSource().source;
    }
}
