// Library helpers of different origins gathered under one renamed name (Ktor: ContentType.charset(), ...).
package unnamed;

import java.nio.charset.Charset;

public final class MiscUtils {
    private MiscUtils() {
    }

    /** The charset named by the content type's charset parameter, or null when absent or unknown. */
    public static Charset contentCharset(ContentType contentType) {
        String name = contentType.parameter("charset");
        if (name == null) {
            return null;
        }
        try {
            return Charset.forName(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
