// kotlinx.serialization.KSerializer: a serializer, described by its descriptor.
package unnamed;

public interface Serializer {
    ElementDescriptor getDescriptor();
}
