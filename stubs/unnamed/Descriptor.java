// Kotlin reflect (descriptors): DeclarationDescriptor, with the declaration that contains it.
package unnamed;

public interface Descriptor {
    /** The containing declaration; null for a module. */
    Descriptor getContainingDeclaration();
}
