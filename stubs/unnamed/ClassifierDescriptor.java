// Kotlin reflect (descriptors): ClassifierDescriptor, with its default type.
package unnamed;

public interface ClassifierDescriptor extends Descriptor {
    PlainType defaultType();
}
