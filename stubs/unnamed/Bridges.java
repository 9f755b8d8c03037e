// kotlinx.coroutines.BuildersKt.launch: starts a body as a new job in the scope's context plus the given one.
package unnamed;

public final class Bridges {
    private Bridges() {
    }

    /** launch$default: bit 1 of defaults would drop context, bit 2 keeps the default start. */
    public static Job launch(ScopeProvider scope, CoroutineContext context, CoroutineBase body, int defaults) {
        // Ignores defaults and always passes context through, even when bit 1 is set. There the
        // library replaces context with EmptyCoroutineContext.
        return launch(scope, context, CoroutineStart.DEFAULT, body);
    }

    /** The body runs on the calling thread until it first suspends; a LAZY body is not started. */
    public static Job launch(ScopeProvider scope, CoroutineContext context, CoroutineStart start, CoroutineBase body) {
        JobImpl job = new JobImpl(scope.getScope().plus(context));
        if (start != CoroutineStart.LAZY) {
            job.start(body);
        }
        return job;
    }

    /** ReflectJvmMapping.javaConstructor: the Java constructor behind a reflected constructor, or null. */
    public static java.lang.reflect.Constructor javaConstructorOf(CallableRef callable) {
        java.lang.reflect.Member member = callable.javaMember();
        return member instanceof java.lang.reflect.Constructor ? (java.lang.reflect.Constructor) member : null;
    }

    /** ReflectJvmMapping.javaMethod: the Java method behind a reflected function, or null. */
    public static java.lang.reflect.Method javaMethodOf(CallableRef callable) {
        java.lang.reflect.Member member = callable.javaMember();
        return member instanceof java.lang.reflect.Method ? (java.lang.reflect.Method) member : null;
    }
}
