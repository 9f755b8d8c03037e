// Kotlin reflect (descriptors): TypeAliasDescriptor.
package unnamed;

public interface TypeAliasDescriptor extends ClassifierDescriptor {
    ClassName getName();
}
