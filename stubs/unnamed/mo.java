// kotlinx.coroutines.Dispatchers.IO (j = the pool for blocking work).
package unnamed;

import java.util.concurrent.Executors;

public final class mo {
    public static final qo j = new qo("Dispatchers.IO", Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "DefaultDispatcher-worker");
        thread.setDaemon(true);
        return thread;
    }));

    private mo() {
    }
}
