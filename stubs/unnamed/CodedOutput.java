// Protobuf (as shaded in Kotlin metadata): CodedOutputStream, writing raw varints and bytes.
package unnamed;

import java.io.ByteArrayOutputStream;

public final class CodedOutput {
    /**
     * Unlike protobuf's CodedOutputStream, writes land directly in this in-memory stream, with
     * nothing to flush.
     */
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void writeRawVarint32(int value) {
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    public void writeRawVarint64(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeRawBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public static int computeRawVarint32Size(int value) {
        return computeRawVarint64Size(value & 0xFFFFFFFFL);
    }

    public static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
