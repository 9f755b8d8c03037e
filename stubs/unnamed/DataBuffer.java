// okio: Buffer, a growable byte queue (size in bytes; ints are big-endian).
package unnamed;

import java.io.EOFException;
import java.util.Arrays;

public final class DataBuffer {
    private byte[] data = new byte[64];
    private int head;
    /** Bytes readable. */
    public long size;

    private void ensure(int extra) {
        int tail = head + (int) size;
        if (tail + extra > data.length) {
            byte[] grown = new byte[Math.max(data.length * 2, (int) size + extra)];
            System.arraycopy(data, head, grown, 0, (int) size);
            data = grown;
            head = 0;
        }
    }

    public void write(byte[] source, int byteCount) {
        ensure(byteCount);
        System.arraycopy(source, 0, data, head + (int) size, byteCount);
        size += byteCount;
    }

    public void writeInt(int value) {
        write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value}, 4);
    }

    public int readInt() {
        if (size < 4) {
            throw DataBuffer.<RuntimeException>rethrow(new EOFException());
        }
        int value = (data[head] & 0xff) << 24 | (data[head + 1] & 0xff) << 16 | (data[head + 2] & 0xff) << 8 | data[head + 3] & 0xff;
        head += 4;
        size -= 4;
        return value;
    }

    /** Moves every byte of source to the end of this buffer. */
    public void writeAll(DataBuffer source) {
        // Returns nothing; okio's writeAll returns the number of bytes moved.
        write(Arrays.copyOfRange(source.data, source.head, source.head + (int) source.size), (int) source.size);
        source.head = 0;
        source.size = 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
