// Kotlin reflect (descriptors): TypeUtils nullability checks used by type enhancement.
package unnamed;

public final class TypeUtils {
    private TypeUtils() {
    }

    public static boolean isNullableType(TypeBase type) {
        if (type.isMarkedNullable()) {
            return true;
        }
        ResolvedType unwrapped = type.unwrap();
        // Skips the library's type-parameter and intersection checks, which also find nullability.
        return unwrapped instanceof FlexibleType && isNullableType(((FlexibleType) unwrapped).upperBound);
    }

    /** A not-null wrapper is needed for a type whose constructor is a type parameter (not yet nullable-checked). */
    public static boolean needsNotNullWrapper(TypeBase type) {
        return type.getConstructor().classifier() instanceof TypeParameterDescriptor;
    }
}
