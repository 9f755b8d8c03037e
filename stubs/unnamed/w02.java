// kotlinx.coroutines.Waiter: a waiter in a segment queue; a = invokeOnCancellation(segment, index).
package unnamed;

public interface w02 {
    void a(ql1 segment, int index);
}
