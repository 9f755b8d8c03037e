// Kotlin stdlib string helpers gathered under one renamed name (take, ...).
package unnamed;

public final class StringHelpers {
    private StringHelpers() {
    }

    /** The first n characters of text (String.take(n)). */
    public static String abbreviate(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }
}
