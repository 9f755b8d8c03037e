// kotlinx.coroutines.Dispatchers.Default (a = the shared pool for CPU work).
package unnamed;

import java.util.concurrent.ForkJoinPool;

public final class hv {
    public static final qo a = new qo("Dispatchers.Default", ForkJoinPool.commonPool());

    private hv() {
    }
}
