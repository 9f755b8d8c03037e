// Kotlin reflect (Java descriptors): a Java annotation owner (JavaAnnotationOwner) whose report level is looked up.
package unnamed;

public interface AnnotatedElementRef {
}
