// kotlinx.serialization.descriptors.SerialKind: the kinds of descriptors; specialKind = SerialKind.ENUM.
package unnamed;

public final class DescriptorKinds {
    public static final DescriptorKinds specialKind = new DescriptorKinds("ENUM");
    public static final DescriptorKinds CLASS = new DescriptorKinds("CLASS");

    public final String name;

    public DescriptorKinds(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
