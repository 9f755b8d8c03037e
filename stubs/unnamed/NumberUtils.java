// Kotlin stdlib: kotlin.text.StringsKt.toLongOrNull (decimal, optional sign, null when not a Long).
package unnamed;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static Long toLongOrNull(String s) {
        if (s.isEmpty() || s.equals("+") || s.equals("-")) {
            return null;
        }
        try {
            return Long.parseLong(s, 10);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
