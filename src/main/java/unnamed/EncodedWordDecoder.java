// Kotlin lambda of the app's header decoding: one RFC 2047 encoded word (=?charset?B|Q?text?=) to its text.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Base64;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Turns one regex match of an encoded word into decoded text. Group 0 is the whole word, which is
 * returned unchanged when decoding fails.
 */
public final class EncodedWordDecoder implements Function1 {
    /** @param variant the index the call site passes (the compiled lambda's body number); there is one body. */
    public EncodedWordDecoder(int variant) {
    }

    /**
     * The match's groups are charset, encoding (B or Q) and encoded text. An unknown charset or
     * malformed text leaves the encoded word as it was.
     */
    @Override
    public Object invoke(Object value) {
        // The cast runs before the try, so an argument that is not a MatchResult throws
        // ClassCastException to the caller instead of falling back.
        MatchResult match = (MatchResult) value;
        List groups = match.getGroupValues();
        try {
            // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException
            // for a bad or unknown name; both are RuntimeExceptions, so they reach the fallback.
            Charset charset = Charset.forName((String) groups.get(1));
            String text = (String) groups.get(3);
            byte[] bytes;
            // Any encoding letter other than B or b is treated as Q. For example,
            // "=?UTF-8?q?caf=C3=A9?=" gives the bytes 63 61 66 C3 A9, which decode to "café".
            if (((String) groups.get(2)).equalsIgnoreCase("B")) {
                // The MIME decoder skips characters outside the Base64 alphabet, such as spaces,
                // instead of failing.
                bytes = Base64.getMimeDecoder().decode(text);
            } else {
                bytes = decodeQ(text);
            }
            return new String(bytes, charset);
        } catch (RuntimeException e) {
            return match.getValue();
        }
    }

    /** The Q encoding: '_' is a space and =XX is a byte in hex. */
    private static byte[] decodeQ(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '_') {
                out.write(' ');
            } else if (c == '=' && i + 2 < text.length()) {
                // An escape needs two characters after '='. "=3D" writes byte 0x3D and skips both
                // digits, while "=4" at the end of the text throws below. Non-hex digits such as
                // "=ZZ" make parseInt throw NumberFormatException, which invoke catches.
                out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '=') {
                throw new IllegalArgumentException("incomplete escape");
            } else {
                // Plain ASCII characters pass through as their own byte value.
                out.write(c);
            }
        }
        return out.toByteArray();
    }
}
