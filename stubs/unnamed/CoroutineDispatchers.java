// kotlinx.coroutines.Dispatchers (DEFAULT = Dispatchers.Default).
package unnamed;

public final class CoroutineDispatchers {
    public static final qo DEFAULT = hv.a;

    private CoroutineDispatchers() {
    }
}
