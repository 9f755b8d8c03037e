// Kotlin stdlib: kotlin.jvm.JvmClassMappingKt (KClass.java, Annotation.annotationClass).
package unnamed;

import java.lang.annotation.Annotation;

public final class JvmFns {
    private JvmFns() {
    }

    public static Class javaClass(ClassRef classRef) {
        return classRef.getJavaClass();
    }

    public static ClassRef annotationClass(Annotation annotation) {
        return ClassLookup.factory.kotlinClass(annotation.annotationType());
    }

    /** kotlin.comparisons.compareValues: null sorts first. */
    @SuppressWarnings("unchecked")
    public static int compareValues(Comparable a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * KTypes.isSubtypeOf for reflected types: a nullable type is never below a non-null one; a
     * type parameter's type is below when one of its upper bounds is; class types compare their
     * Java classes.
     */
    public static boolean isSubtypeOf(TypeRef type, TypeRef other) {
        if (type.equals(other)) {
            return true;
        }
        if (!(type instanceof ReflectedType) || !(other instanceof ReflectedType)) {
            return false;
        }
        ReflectedType sub = (ReflectedType) type;
        ReflectedType sup = (ReflectedType) other;
        if (sub.nullable && !sup.nullable) {
            return false;
        }
        if (sub.classifier instanceof TypeParamImpl) {
            java.util.List bounds = ((TypeParamImpl) sub.classifier).upperBounds;
            if (bounds == null) {
                return false;
            }
            for (Object bound : bounds) {
                if (isSubtypeOf((TypeRef) bound, other)) {
                    return true;
                }
            }
            return false;
        }
        // Type arguments are not compared, so List<String> counts as below List<Integer> here,
        // whereas kotlin-reflect checks the arguments too.
        if (sub.classifier instanceof ClassRef && sup.classifier instanceof ClassRef) {
            return javaClass((ClassRef) sup.classifier).isAssignableFrom(javaClass((ClassRef) sub.classifier));
        }
        return false;
    }
}
