// kotlinx.coroutines.CoroutineDispatcher: runs coroutine work on an executor.
package unnamed;

import java.util.concurrent.Executor;

public class CoroutineDispatcher implements CoroutineContext.Element {
    public final String name;
    public final Executor executor;

    public CoroutineDispatcher(String name, Executor executor) {
        this.name = name;
        this.executor = executor;
    }

    @Override
    public CoroutineContext.Key getKey() {
        return InterceptorKey.instance;
    }

    /**
     * Unlike kotlinx.coroutines' dispatch, this one takes no context argument.
     */
    public void dispatch(Runnable block) {
        executor.execute(block);
    }

    @Override
    public String toString() {
        return name;
    }
}
