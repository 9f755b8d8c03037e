// Kotlin reflect (descriptors): ModuleDescriptor, with its capabilities.
package unnamed;

public interface ModuleSymbol extends Descriptor {
    /** The capability stored under key, or null. */
    Object getCapability(String key);
}
