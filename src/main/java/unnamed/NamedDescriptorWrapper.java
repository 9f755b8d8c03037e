/*
 * A descriptor that keeps its own name and hands getDescriptor and getComponent to its parent. The
 * parent must implement ComponentProvider, or those calls throw ClassCastException.
 */
package unnamed;

public final class NamedDescriptorWrapper extends DescriptorBase implements ComponentProvider {

    public final String name;

    public NamedDescriptorWrapper(String name, ParentOwner parentDescriptor) {
        super(parentDescriptor);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getDescriptor() {
        ComponentProvider parent = (ComponentProvider) getParent();
        return parent.getDescriptor();
    }

    @Override
    public ModuleContainer getComponent() {
        ComponentProvider parent = (ComponentProvider) getParent();
        return parent.getComponent();
    }
}
