// Kotlin reflect (descriptors): AnnotatedImpl, an element that holds its annotations.
package unnamed;

public abstract class AnnotatedBase {
    public final AnnotationSet annotations;

    public AnnotatedBase(AnnotationSet annotations) {
        this.annotations = annotations;
    }
}
