// kotlin.coroutines.Continuation: a suspended computation, resumed once with a value or a ResultFailure.
package unnamed;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
