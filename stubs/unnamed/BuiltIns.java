// Kotlin reflect (descriptors): KotlinBuiltIns as the type system context returns it.
package unnamed;

public class BuiltIns extends AnnotationBuilder {
}
