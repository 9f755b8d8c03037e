// Kotlin reflect (descriptors): CustomTypeParameter (a type parameter type that substitutes itself).
package unnamed;

public interface TypeUnwrapper {
    boolean isDynamic();

    ResolvedType unwrapNullability(TypeBase replacement);

    ResolvedType substituteTypes(TypeSubstitution substitution);
}
