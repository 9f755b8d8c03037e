// Origin unclear: a named descriptor under a parent; as a function of no arguments it supplies its component.
package unnamed;

public abstract class DescriptorBase {
    private final ParentOwner parent;

    public DescriptorBase(ParentOwner parent) {
        this.parent = parent;
    }

    public ParentOwner getParent() {
        return parent;
    }

    public abstract String getName();

    public abstract ModuleContainer getComponent();

    public Object execute() {
        return getComponent();
    }
}
