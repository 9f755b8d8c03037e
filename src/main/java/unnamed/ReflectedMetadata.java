/*
 * Decodes class data and its name table from a kotlin.Metadata annotation and converts them into
 * the ClassInfo held in metadataInfo.
 */
package unnamed;

import kotlin.Metadata;

public final class ReflectedMetadata extends KotlinClassMetadata {

    public final ClassInfo metadataInfo;

    public ReflectedMetadata(Metadata metadata) {
        super();
        ChannelSpec parsed = MetadataReader.readClassData(
                KotlinClassMetadata.requireNotEmpty(metadata), metadata.d2());
        NameTable nameTable = (NameTable) parsed.first;
        ClassData classData = (ClassData) parsed.second;
        // versions before 1.4.0 are read in the older layout
        this.metadataInfo = KotlinClassMetadata.toKmClass(classData, nameTable,
                new MetadataVersion(metadata.mv()).compareTo(new MetadataVersion(1, 4, 0)) < 0, 4);
        new MetadataVersion(metadata.mv());
        metadata.xi();
    }
}
