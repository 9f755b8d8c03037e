// Kotlin stdlib: kotlin.jvm.internal.Intrinsics.areEqual and kotlin.io.TextStreamsKt.readText.
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public final class EqualityKt {
    private EqualityKt() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Reads the reader to its end (Reader.readText()); the caller closes it. */
    public static String readText(Reader reader) {
        StringBuilder out = new StringBuilder();
        char[] buffer = new char[8192];
        try {
            int n;
            while ((n = reader.read(buffer)) >= 0) {
                out.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toString();
    }
}
