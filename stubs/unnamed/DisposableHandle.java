// kotlinx.coroutines.DisposableHandle: a registration that can be disposed.
package unnamed;

public interface DisposableHandle {
    void dispose();
}
