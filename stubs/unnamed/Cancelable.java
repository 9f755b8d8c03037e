// kotlinx.coroutines.DisposableHandle as used by the Android dispatcher: cancels a pending post.
package unnamed;

public interface Cancelable {
    void cancel();
}
