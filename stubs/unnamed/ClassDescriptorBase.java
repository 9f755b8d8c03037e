// Kotlin reflect (descriptors): AbstractClassDescriptor, a class descriptor with its fully qualified name.
package unnamed;

public interface ClassDescriptorBase extends ClassDescriptor {
    FqName fqName();
}
