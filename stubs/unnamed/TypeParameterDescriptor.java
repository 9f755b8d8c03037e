// Kotlin reflect (descriptors): TypeParameterDescriptor, with its default type.
package unnamed;

public interface TypeParameterDescriptor extends ClassifierDescriptor {
}
