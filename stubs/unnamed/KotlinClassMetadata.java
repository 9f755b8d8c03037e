// kotlinx-metadata: KotlinClassMetadata, the base of the typed views of a kotlin.Metadata annotation (here: reading class data).
package unnamed;

import kotlin.Metadata;

public abstract class KotlinClassMetadata {
    /** The annotation's packed data (d1); empty data is inconsistent metadata. */
    public static String[] requireNotEmpty(Metadata metadata) {
        String[] data = metadata.d1();
        if (data.length == 0) {
            throw new IllegalArgumentException("Metadata is empty: d1 must not be empty");
        }
        return data;
    }

    /**
     * toKmClass: the class read from its proto and name table. defaults is Kotlin's mask of the
     * trailing arguments left at their defaults (none is read here).
     */
    public static ClassInfo toKmClass(ClassData classData, NameTable names, boolean oldLayout, int defaults) {
        return new ClassInfo(classData, names, oldLayout);
    }
}
