// Kotlin reflect (descriptors): EnumValue, an enum entry given by class id and entry name.
package unnamed;

public final class EnumValue {
    public final ClassReference enumClassId;
    public final Name enumEntryName;

    public EnumValue(ClassReference enumClassId, Name enumEntryName) {
        this.enumClassId = enumClassId;
        this.enumEntryName = enumEntryName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EnumValue && enumClassId.equals(((EnumValue) other).enumClassId)
                && enumEntryName.equals(((EnumValue) other).enumEntryName);
    }

    @Override
    public int hashCode() {
        return enumClassId.hashCode() * 31 + enumEntryName.hashCode();
    }

    @Override
    public String toString() {
        return enumClassId.relativeName + "." + enumEntryName;
    }
}
