// Kotlin reflect (descriptors): KotlinBuiltIns, the owner of built-in annotation descriptors.
package unnamed;

public class AnnotationBuilder {
}
