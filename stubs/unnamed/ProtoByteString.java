// Protobuf (as shaded in Kotlin metadata): ByteString, an immutable byte sequence (a message's unknown fields).
package unnamed;

import java.util.Arrays;

public final class ProtoByteString {
    public static final ProtoByteString EMPTY = new ProtoByteString(new byte[0]);

    private final byte[] bytes;

    public ProtoByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    public ProtoByteString concat(ProtoByteString other) {
        if (other.bytes.length == 0) {
            return this;
        }
        if (bytes.length == 0) {
            return other;
        }
        // There is no length check: protobuf rejects a too-long total with
        // IllegalArgumentException, while here the sum overflows and Arrays.copyOf throws
        // NegativeArraySizeException.
        byte[] joined = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
        System.arraycopy(other.bytes, 0, joined, bytes.length, other.bytes.length);
        return new ProtoByteString(joined);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProtoByteString && Arrays.equals(bytes, ((ProtoByteString) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
