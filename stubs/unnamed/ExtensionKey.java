// Protobuf (as shaded in Kotlin metadata): ExtensionRegistryLite.ObjectIntPair (containing type and field number).
package unnamed;

public final class ExtensionKey {
    public final int number;
    public final Object containingType;

    public ExtensionKey(int number, Object containingType) {
        this.number = number;
        this.containingType = containingType;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ExtensionKey)) {
            return false;
        }
        ExtensionKey key = (ExtensionKey) other;
        return number == key.number && containingType == key.containingType;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(containingType) * 65535 + number;
    }
}
