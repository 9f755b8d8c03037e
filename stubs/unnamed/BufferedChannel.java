// kotlinx.coroutines.channels.BufferedChannel: a buffered channel; send waits while the buffer is full.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public final class BufferedChannel {
    public final int capacity;
    private final LinkedBlockingQueue<Object> buffer;

    public BufferedChannel(int capacity) {
        this.capacity = capacity;
        // Capacity 0 throws here, while Channel(0) makes a rendezvous channel.
        this.buffer = new LinkedBlockingQueue<>(capacity);
    }

    /** Blocks the sending thread while the buffer is full (the stand-in does not suspend). */
    public void send(Object element) throws InterruptedException {
        buffer.put(element);
    }
}
