/*
 * Runs a thread that repeatedly takes the next WorkQueue entry under WorkQueue's shared lock and
 * then processes it. The thread exits once awaitNext returns the entry held in WorkQueue.current,
 * and it clears that field before returning. An interrupt during the wait only restarts the outer
 * loop.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class QueueWorker extends Thread {
    public QueueWorker(String name) {
        super(name);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                while (true) {
                    ReentrantLock lock = WorkQueue.lock;
                    lock.lock();
                    WorkQueue workQueue;
                    try {
                        workQueue = WorkQueue.awaitNext();
                        // the queue head itself coming back means there is nothing left to watch
                        if (workQueue == WorkQueue.current) {
                            WorkQueue.current = null;
                            return;
                        }
                    } finally {
                        lock.unlock();
                    }
                    // process runs after the lock is released, so other threads can use the queue
                    // meanwhile. A null from awaitNext simply loops back to wait again.
                    if (workQueue != null) {
                        workQueue.process();
                    }
                }
            } catch (InterruptedException e) {
                // interrupted while waiting: keep going
            }
        }
    }
}
