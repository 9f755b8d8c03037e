// Kotlin reflect (metadata): JvmAnnotationNames.METADATA_FQ_NAME (kotlin.Metadata).
package unnamed;

public final class AnnotationNames {
    public static final Element metadata = new Element("kotlin.Metadata");

    private AnnotationNames() {
    }
}
