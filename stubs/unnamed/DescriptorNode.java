// Kotlin reflect (descriptors): MemberDescriptor (platform flags, visibility, source).
package unnamed;

public interface DescriptorNode {
    boolean isExternal();

    boolean isExpect();

    boolean isActual();

    VisibilityInfo getVisibility();

    Object getSource();
}
