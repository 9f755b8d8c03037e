// Kotlin and kotlinx library functions gathered under one renamed name (Ktor: ByteWriteChannel.flush; kotlin.coroutines: intercepted; kotlin-reflect: staticFunctions).
package unnamed;

import kotlin.Unit;

public final class KotlinFns {
    private KotlinFns() {
    }

    /** Makes the written bytes readable; the stand-in channel never waits, so this returns Unit. */
    public static Object flushChannel(ByteChannel channel, Continuation continuation) {
        channel.flush();
        return Unit.INSTANCE;
    }

    /** KTypesJvm.jvmErasure: the class of a type, or of a type parameter's first class bound (else its first bound). */
    public static ClassRef erasureOf(TypeRef type) {
        TypeRef plain = type instanceof AbstractType && ((AbstractType) type).lowerIfFlexible() != null
                ? ((AbstractType) type).lowerIfFlexible() : type;
        if (plain instanceof ReflectedType) {
            ClassifierBase classifier = ((ReflectedType) plain).classifier;
            if (classifier instanceof ClassRef) {
                return (ClassRef) classifier;
            }
            if (classifier instanceof TypeParamImpl) {
                java.util.List bounds = ((TypeParamImpl) classifier).upperBounds;
                if (bounds == null || bounds.isEmpty()) {
                    return ClassLookup.factory.kotlinClass(Object.class);
                }
                for (Object bound : bounds) {
                    ClassRef erased = erasureOf((TypeRef) bound);
                    if (!erased.getJavaClass().isInterface() && !erased.getJavaClass().isAnnotation()) {
                        return erased;
                    }
                }
                return erasureOf((TypeRef) bounds.get(0));
            }
        }
        throw new UnsupportedOperation("Cannot calculate JVM erasure for type: " + type);
    }

    /** The mutable collection class of a mapped read-only collection class, or null when it has none. */
    public static MutabilityRef mutabilityMapping(MappedClassId mapped, ClassRef classRef) {
        return mapped.mutableFqName == null ? null : new MutabilityRef(mapped.mutableFqName, classRef.getJavaClass());
    }

    /** The owner that a stand-in owner reports for its type parameters, or null. */
    public static TypeParameterOwner resolveOwner(OwnerImpl owner) {
        return owner.actualOwner();
    }

    /**
     * kotlin.coroutines.intrinsics.intercepted: the continuation as the context's interceptor
     * would run it. No interceptor stand-in wraps continuations, so it resumes where resumed.
     */
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }

    /** KClasses.staticFunctions: the class's static functions. */
    public static java.util.Collection staticFunctions(ClassOwner owner) {
        return owner.staticFunctions();
    }
}
