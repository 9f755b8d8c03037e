// Kotlin stdlib: kotlin.text.StringsKt (w0 = toIntOrNull).
package unnamed;

public final class bs1 {
    private bs1() {
    }

    /** The decimal int in s, or null when s is not one or does not fit. */
    public static Integer w0(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
