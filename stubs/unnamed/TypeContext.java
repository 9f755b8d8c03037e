// Kotlin reflect (Java descriptors): LazyJavaResolverContext (its components).
package unnamed;

public class TypeContext {
    public final Object components;

    public TypeContext(Object components) {
        this.components = components;
    }
}
