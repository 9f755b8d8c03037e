// Ktor: ByteWriteChannel, the writing side of a byte channel.
package unnamed;

public interface WriteChannel {
    /** Flushes and closes the channel (suspend; returns Unit here). */
    Object flushAndClose(Continuation continuation);
}
