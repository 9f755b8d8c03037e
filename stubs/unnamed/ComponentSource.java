// Origin unclear: something that supplies a descriptor.
package unnamed;

public interface ComponentSource {
    Object getDescriptor();
}
