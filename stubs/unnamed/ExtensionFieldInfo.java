// Protobuf (as shaded in Kotlin metadata): GeneratedMessageLite.ExtensionDescriptor.
package unnamed;

public final class ExtensionFieldInfo implements Comparable {
    public final int number;
    public final WireFieldType fieldType;
    public final boolean repeated;
    public final boolean packed;

    public ExtensionFieldInfo(int number, WireFieldType fieldType, boolean repeated, boolean packed) {
        this.number = number;
        this.fieldType = fieldType;
        this.repeated = repeated;
        this.packed = packed;
    }

    @Override
    public int compareTo(Object other) {
        return Integer.compare(number, ((ExtensionFieldInfo) other).number);
    }
}
