// Kotlin reflect (metadata): JvmAnnotationNames.METADATA_FQ_NAME (kotlin.Metadata).
package unnamed;

public final class AnnotationNames {
    public static final FqName metadata = new FqName("kotlin.Metadata");

    private AnnotationNames() {
    }
}
