// Kotlin reflect (Java descriptors): JavaResolverComponents (storage and the class loader of types).
package unnamed;

public class ResolverComponents {
    public final StorageManager sourceSet;
    public final TypeLoader typeLoader;

    public ResolverComponents(StorageManager sourceSet, TypeLoader typeLoader) {
        this.sourceSet = sourceSet;
        this.typeLoader = typeLoader;
    }

    public TypeLoader getTypeLoader() {
        return typeLoader;
    }

    /** Finds the classes with a class id. */
    public interface TypeLoader {
        java.util.Collection load(ClassIdentifier classId, ResolutionContext context);
    }
}
