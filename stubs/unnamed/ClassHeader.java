// Kotlin reflect (metadata): KotlinClassHeader, what the kotlin.Metadata annotation of a class file says.
package unnamed;

public final class ClassHeader {
    public final HeaderKind kind;
    public final MetadataVersionRef metadataVersion;
    public final String[] data;
    public final String[] incompatibleData;
    public final String[] strings;
    public final String extraString;
    public final int extraInt;

    public ClassHeader(HeaderKind kind, MetadataVersionRef metadataVersion, String[] data, String[] incompatibleData,
            String[] strings, String extraString, int extraInt) {
        this.kind = kind;
        this.metadataVersion = metadataVersion;
        this.data = data;
        this.incompatibleData = incompatibleData;
        this.strings = strings;
        this.extraString = extraString;
        this.extraInt = extraInt;
    }

    @Override
    public String toString() {
        return kind + " version=" + metadataVersion;
    }
}
