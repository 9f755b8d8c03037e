// kotlinx.coroutines.Dispatchers (DEFAULT = Dispatchers.Default, the shared pool for CPU work; IO = Dispatchers.IO, the pool for blocking work).
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;

public final class CoroutineDispatchers {
    public static final CoroutineDispatcher DEFAULT = new CoroutineDispatcher("Dispatchers.Default", ForkJoinPool.commonPool());
    /**
     * Unbounded here; kotlinx caps Dispatchers.IO at max(64, cores) threads.
     */
    public static final CoroutineDispatcher IO = new CoroutineDispatcher("Dispatchers.IO", Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "DefaultDispatcher-worker");
        thread.setDaemon(true);
        return thread;
    }));

    private CoroutineDispatchers() {
    }
}
