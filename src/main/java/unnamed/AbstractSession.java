package unnamed;

/**
 * Annotations are always empty and getReceiver is always null. Flags come from getSnapshot(),
 * while visibility and source come from getConfig().
 */
public abstract class AbstractSession extends AnnotatedBase implements DescriptorNode, AccessorNode {
    public AbstractSession() {
        super(AnnotationSet.EMPTY);
    }

    public abstract SessionSnapshot getSnapshot();

    public abstract SessionConfig getConfig();

    @Override
    public ReceiverInfo getReceiver() {
        return null;
    }

    @Override
    public final boolean isExternal() {
        // Always false, but the snapshot is still fetched first, as in isExpect and isActual.
        getSnapshot();
        return false;
    }

    @Override
    public final boolean isInline() {
        return getSnapshot().isInline;
    }

    @Override
    public final boolean isDefault() {
        return this.getSnapshot().isDefault;
    }

    @Override
    public final boolean isExpect() {
        getSnapshot();
        return false;
    }

    @Override
    public final boolean isActual() {
        getSnapshot();
        return false;
    }

    @Override
    public final VisibilityInfo getVisibility() {
        return getConfig().visibility;
    }

    @Override
    public final Object getSource() {
        return getConfig().source;
    }
}
