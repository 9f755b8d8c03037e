// A coroutine owner with a suspend function execute (its frame is SuspendContinuation).
package unnamed;

public interface SuspendingTask {
    Object execute(Continuation continuation);
}
