// Kotlin reflect (descriptors): CallableDescriptor (a function or property), with the descriptors it overrides.
package unnamed;

import java.util.Collection;

public interface CallableDescriptor extends Descriptor {
    Collection getOverriddenDescriptors();
}
