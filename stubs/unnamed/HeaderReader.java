// Kotlin reflect (metadata): ReadKotlinClassHeaderAnnotationVisitor's state (what the metadata annotations of a class say).
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HeaderReader {
    /** With the system property kotlin.ignore.old.metadata=true, the annotations of Kotlin before 1.0 are skipped. */
    public static final boolean ignoreOldMetadata = "true".equals(System.getProperty("kotlin.ignore.old.metadata"));
    /** The pre-1.0 header annotations and the kinds they stand for. */
    public static final Map kindsByClassId;

    static {
        LinkedHashMap kinds = new LinkedHashMap();
        kinds.put(new ClassIdentifier(new FqName("kotlin.jvm.internal.KotlinClass")), HeaderKind.CLASS);
        kinds.put(new ClassIdentifier(new FqName("kotlin.jvm.internal.KotlinFileFacade")), HeaderKind.FILE_FACADE);
        kinds.put(new ClassIdentifier(new FqName("kotlin.jvm.internal.KotlinMultifileClass")), HeaderKind.MULTIFILE_CLASS);
        kinds.put(new ClassIdentifier(new FqName("kotlin.jvm.internal.KotlinMultifileClassPart")), HeaderKind.MULTIFILE_CLASS_PART);
        kinds.put(new ClassIdentifier(new FqName("kotlin.jvm.internal.KotlinSyntheticClass")), HeaderKind.SYNTHETIC_CLASS);
        kindsByClassId = Collections.unmodifiableMap(kinds);
    }

    public int[] versionArray;
    public String extraString;
    public int extraInt;
    public String[] data;
    public String[] strings;
    public String[] incompatibleData;
    public HeaderKind kind;
}
