// okio: AsyncTimeout; the nodes wait in a list sorted by deadline, behind the head node current; process = timedOut.
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class WorkQueue {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    private static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    private static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

    /** The head of the list; null when no watchdog runs. */
    public static WorkQueue current;

    public WorkQueue next;
    /** System.nanoTime() at which this node times out. */
    public long timeoutAt;

    /**
     * With lock held: removes and returns the head's first node once it has timed out. Returns
     * current when the list stayed empty for the idle timeout, and null when the caller should
     * look again.
     */
    public static WorkQueue awaitNext() throws InterruptedException {
        WorkQueue node = current.next;
        if (node == null) {
            long start = System.nanoTime();
            condition.await(IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            return current.next == null && System.nanoTime() - start >= IDLE_TIMEOUT_NANOS ? current : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        current.next = node.next;
        node.next = null;
        return node;
    }

    /** Called on the watchdog thread once this node has timed out. */
    public void process() {
    }
}
