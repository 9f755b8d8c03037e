// Kotlin reflect (descriptors): UnwrappedType (a simple or a flexible type).
package unnamed;

public abstract class ResolvedType extends TypeBase {
    @Override
    public final ResolvedType unwrap() {
        return this;
    }
}
