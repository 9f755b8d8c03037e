// Kotlin reflect (descriptors): the deserialization context that owns the components.
package unnamed;

public class ResolutionContext {
    public final ResolverComponents components;

    public ResolutionContext(ResolverComponents components) {
        this.components = components;
    }
}
