// Protobuf (as shaded in Kotlin metadata): CodedInputStream over a byte array, with limits and a recursion guard.
package unnamed;

import java.nio.charset.StandardCharsets;

public final class CodedInput {
    public static final int RECURSION_LIMIT = 64;

    private final byte[] buffer;
    private int pos;
    private int limit;
    private int lastTag;
    public int recursionDepth;

    public CodedInput(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    /** Next tag, or 0 at the limit. */
    public int readTag() {
        if (pos >= limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readVarint32();
        if (lastTag >>> 3 == 0) {
            throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) {
        if (lastTag != value) {
            throw new ProtoParseException("Protocol message end-group tag did not match expected tag.");
        }
    }

    public void checkRecursionLimit() {
        if (recursionDepth >= RECURSION_LIMIT) {
            throw new ProtoParseException("Protocol message had too many levels of nesting.");
        }
    }

    public int readRawByte() {
        if (pos >= limit) {
            throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly.");
        }
        return buffer[pos++];
    }

    public int readVarint32() {
        return (int) readVarint64();
    }

    public long readVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ProtoParseException("CodedInputStream encountered a malformed varint.");
    }

    public int readRawLittleEndian32() {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result |= (readRawByte() & 0xFF) << (8 * i);
        }
        return result;
    }

    public long readRawLittleEndian64() {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result |= (long) (readRawByte() & 0xFF) << (8 * i);
        }
        return result;
    }

    public byte[] readRawBytes(int size) {
        // A negative size is reported as input ending early, whereas protobuf reports a negative
        // size.
        if (size < 0 || size > limit - pos) {
            throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly.");
        }
        byte[] bytes = new byte[size];
        System.arraycopy(buffer, pos, bytes, 0, size);
        pos += size;
        return bytes;
    }

    public byte[] readBytes() {
        return readRawBytes(readVarint32());
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** Sets a new limit relative to the current position; returns the old one for popLimit. */
    public int pushLimit(int length) {
        if (length < 0) {
            throw new ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int newLimit = pos + length;
        int old = limit;
        if (newLimit > old) {
            throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly.");
        }
        limit = newLimit;
        return old;
    }

    public void popLimit(int oldLimit) {
        limit = oldLimit;
    }

    public int bytesUntilLimit() {
        return limit - pos;
    }

    /** Skips the field that tag starts, copying it (tag included) to output when output is not null. */
    public boolean skipField(int tag, CodedOutput output) {
        int start = pos;
        switch (tag & 7) {
            case 0:
                readVarint64();
                break;
            case 1:
                readRawLittleEndian64();
                break;
            case 2:
                readRawBytes(readVarint32());
                break;
            case 3: {
                int next;
                do {
                    next = readTag();
                } while (next != 0 && skipField(next, null));
                checkLastTagWas((tag >>> 3) << 3 | 4);
                break;
            }
            case 4:
                return false;
            case 5:
                readRawLittleEndian32();
                break;
            default:
                throw new ProtoParseException("Protocol message tag had invalid wire type.");
        }
        if (output != null) {
            output.writeRawVarint32(tag);
            byte[] field = new byte[pos - start];
            System.arraycopy(buffer, start, field, 0, field.length);
            output.writeRawBytes(field);
        }
        return true;
    }
}
