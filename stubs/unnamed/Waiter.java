// kotlinx.coroutines.Waiter: a waiter in a segment queue.
package unnamed;

public interface Waiter {
    void invokeOnCancellation(Segment segment, int index);
}
