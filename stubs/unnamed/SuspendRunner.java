// Kotlin stdlib: createCoroutineUnintercepted for a suspend function reference: on its first resume it calls the function with itself as continuation.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SuspendRunner extends CoroutineBase {
    public final FunctionRef function;
    private int label;

    public SuspendRunner(FunctionRef function) {
        // No completion and an empty context, unlike the library, where the coroutine resumes the
        // completion it is given and takes that completion's context.
        super(null, EmptyContext.INSTANCE);
        this.function = function;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        if (label != 0) {
            return result;
        }
        label = 1;
        try {
            Method method = function.owner.getMethod(function.name, Continuation.class);
            return method.invoke(function.receiver, this);
        } catch (InvocationTargetException e) {
            throw SuspendRunner.<RuntimeException>rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
