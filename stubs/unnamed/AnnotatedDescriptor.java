// Kotlin reflect (descriptors): AnnotationDescriptor with its source element and annotation type.
package unnamed;

public interface AnnotatedDescriptor extends Match {
    SourceMarker source();

    TypeRef type();
}
