// kotlinx.coroutines.CoroutineName: a coroutine's name, for debugging.
package unnamed;

public final class CoroutineName implements CoroutineContext.Element {
    public static final CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };

    public final String name;

    public CoroutineName(String name) {
        this.name = name;
    }

    @Override
    public CoroutineContext.Key getKey() {
        return KEY;
    }

    @Override
    public String toString() {
        return "CoroutineName(" + name + ")";
    }
}
