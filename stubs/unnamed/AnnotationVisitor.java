// Kotlin reflect (metadata): KotlinJvmBinaryClass.AnnotationArgumentVisitor (one call per annotation argument).
package unnamed;

public interface AnnotationVisitor {
    /** An argument: a String, a boxed number, or an array of them. */
    void visit(String name, Object value);
}
