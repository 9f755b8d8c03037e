// Kotlin stdlib: kotlin.jvm.internal.ClassReference (a KClass without kotlin-reflect).
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ClassReferenceImpl implements ClassRef {
    public final Class jClass;

    public ClassReferenceImpl(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class getJavaClass() {
        return jClass;
    }

    @Override
    public String qualifiedName() {
        // Primitives and mapped classes keep their Java canonical names here; the stdlib
        // ClassReference gives Kotlin names such as kotlin.Int.
        return jClass.isAnonymousClass() || jClass.isLocalClass() ? null : jClass.getCanonicalName();
    }

    /** Type parameters need kotlin-reflect. */
    @Override
    public List getTypeParameters() {
        // The stdlib throws KotlinReflectionNotSupportedError here, not
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("This operation is not supported for class references without kotlin-reflect");
    }

    @Override
    public boolean equals(Object other) {
        // Compares the exact classes, so int and Integer differ; the stdlib compares boxed object
        // types.
        return other instanceof ClassReferenceImpl && jClass == ((ClassReferenceImpl) other).jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
