// Kotlin metadata: JvmProtoBufUtil.readClassDataFrom (BitEncoding.decodeBytes, then the delimited string table and the class proto).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class MetadataReader {
    private MetadataReader() {
    }

    /** Pair of the name table and the class data. */
    public static ChannelSpec readClassData(String[] data, String[] strings) {
        byte[] bytes = decodeBytes(data);
        int position = 0;
        int length = 0;
        int shift = 0;
        while (true) {
            if (position >= bytes.length) {
                throw new IllegalArgumentException("Truncated metadata: no string table");
            }
            byte b = bytes[position++];
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
            shift += 7;
        }
        if (length < 0 || position + length > bytes.length) {
            throw new IllegalArgumentException("Truncated metadata: string table of " + length + " bytes");
        }
        NameTable names = new NameTable(Arrays.copyOfRange(bytes, position, position + length), strings);
        ClassData classData = new ClassData(Arrays.copyOfRange(bytes, position + length, bytes.length));
        return new ChannelSpec(names, classData);
    }

    /** BitEncoding.decodeBytes: UTF-8 mode (marker '\u0000') or the older 7-to-8-bit mode. */
    static byte[] decodeBytes(String[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean utf8 = data.length > 0 && !data[0].isEmpty() && data[0].charAt(0) == '\u0000';
        for (int i = 0; i < data.length; i++) {
            String s = data[i];
            for (int j = (utf8 && i == 0) ? 1 : 0; j < s.length(); j++) {
                out.write(s.charAt(j));
            }
        }
        byte[] bytes = out.toByteArray();
        if (utf8) {
            return bytes;
        }
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] + 0x7F) & 0x7F);
        }
        int resultLength = 7 * bytes.length / 8;
        byte[] result = new byte[resultLength];
        int byteIndex = 0;
        int bit = 0;
        for (int i = 0; i < resultLength; i++) {
            int firstPart = (bytes[byteIndex] & 0xFF) >>> bit;
            byteIndex++;
            int secondPart = (bytes[byteIndex] & ((1 << (bit + 1)) - 1)) << (7 - bit);
            result[i] = (byte) (firstPart + secondPart);
            if (bit == 6) {
                byteIndex++;
                bit = 0;
            } else {
                bit++;
            }
        }
        return result;
    }
}
