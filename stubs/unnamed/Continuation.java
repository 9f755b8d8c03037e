// kotlin.coroutines.Continuation: a suspended computation, resumed once with a value or a Result.Failure.
package unnamed;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
