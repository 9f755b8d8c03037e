// Kotlin stdlib: kotlin.text.StringsKt__StringsJVMKt (startsWith(prefix, ignoreCase), replace(old, new)).
package unnamed;

public final class StringMatchers {
    private StringMatchers() {
    }

    /** s.startsWith(prefix, ignoreCase). */
    public static boolean startsWith(String s, boolean ignoreCase, String prefix) {
        if (!ignoreCase) {
            return s.startsWith(prefix);
        }
        return s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /** s.replace(oldValue, newValue): every occurrence, case-sensitive. */
    public static String replace(String s, String oldValue, String newValue) {
        return s.replace(oldValue, newValue);
    }
}
