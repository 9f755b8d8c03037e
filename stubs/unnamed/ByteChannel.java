// Ktor: ByteChannel, a byte channel; bytes written go to writeBuffer() and become readable on flush.
package unnamed;

import kotlin.Unit;

public final class ByteChannel implements WriteChannel {
    private final DataBuffer writeBuffer = new DataBuffer();
    public final DataBuffer readBuffer = new DataBuffer();
    /** Null while open; the close cause (or a plain closed marker) after. */
    public volatile Throwable closedCause;
    public volatile boolean closed;

    public DataBuffer writeBuffer() {
        if (closed) {
            throw new IllegalStateException("Channel is closed for write", closedCause);
        }
        return writeBuffer;
    }

    /**
     * Never waits, since every written byte moves to readBuffer at once. Ktor's flush suspends
     * while too many flushed bytes are still unread.
     */
    public synchronized void flush() {
        readBuffer.writeAll(writeBuffer);
    }

    /** Closes normally (null cause: bytes written so far stay readable) or with a failure. */
    public synchronized void close(Throwable cause) {
        if (closed) {
            return;
        }
        if (cause == null) {
            flush();
        }
        closedCause = cause;
        closed = true;
    }

    /** Closes with a failure; unread bytes are dropped. */
    public synchronized void cancel(Throwable cause) {
        close(cause != null ? cause : new java.util.concurrent.CancellationException("Channel has been cancelled"));
        readBuffer.size = 0;
    }

    @Override
    public Object flushAndClose(Continuation continuation) {
        close(null);
        return Unit.INSTANCE;
    }
}
