// Kotlin stdlib / library conversions gathered under one renamed name (String.toByteArray(charset), ...).
package unnamed;

import java.nio.charset.Charset;

public final class Conversions {
    private Conversions() {
    }

    public static byte[] encode(String text, Charset charset) {
        return text.getBytes(charset);
    }
}
