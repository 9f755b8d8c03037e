// Kotlin reflect (runtime structure): ReflectJavaAnnotationAnnotationArgument, a named annotation argument.
package unnamed;

public final class AnnotationArgument {
    public final Name name;
    public final java.lang.annotation.Annotation value;

    public AnnotationArgument(Name name, java.lang.annotation.Annotation value) {
        this.name = name;
        this.value = value;
    }
}
