// Kotlin reflect (descriptors): TypeAliasDescriptor.
package unnamed;

public interface TypeAliasDescriptor extends ClassifierDescriptor {
    Name getName();
}
