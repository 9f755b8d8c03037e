// Ktor: io.ktor.utils.io.charsets.Charsets; DEFAULT = UTF-8, the charset a text body uses without one of its own.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConstants {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
