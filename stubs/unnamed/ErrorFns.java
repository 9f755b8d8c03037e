// Kotlin stdlib / kotlinx error helpers (addSuppressed; dispatcherFailure = propagate).
package unnamed;

import kotlin.Result;

public final class ErrorFns {
    private ErrorFns() {
    }

    /** kotlin.ExceptionsKt.addSuppressed: no-op when both are the same throwable. */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }

    /** kotlinx.coroutines dispatcherFailure: hands the failure to completion, then throws it. */
    public static void propagate(Continuation completion, Throwable e) {
        completion.resumeWith(new Result.Failure(e));
        throw ErrorFns.<RuntimeException>rethrow(e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * ReflectClassStructure.processAnnotationArguments: each argument of the annotation (one per
     * method of its type) passed to the visitor.
     */
    public static void visitAnnotation(AnnotationVisitor visitor, java.lang.annotation.Annotation annotation, Class annotationType) {
        for (java.lang.reflect.Method method : annotationType.getDeclaredMethods()) {
            Object value;
            try {
                method.setAccessible(true);
                value = method.invoke(annotation);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            visitor.visit(method.getName(), value);
        }
    }
}
