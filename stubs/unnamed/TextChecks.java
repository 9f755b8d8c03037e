// Kotlin reflect (util): capitalize/decapitalize helpers that look only at ASCII letters.
package unnamed;

public final class TextChecks {
    private TextChecks() {
    }

    /** The character at index exists and is an ASCII capital. */
    public static boolean isUpperCaseAt(int index, String s) {
        if (index >= s.length()) {
            return false;
        }
        char c = s.charAt(index);
        return 'A' <= c && c <= 'Z';
    }

    /** toLowerCaseAsciiOnly: A-Z lowered, every other character kept. */
    public static String toLowerAscii(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            out.append('A' <= c && c <= 'Z' ? (char) (c + 32) : c);
        }
        return out.toString();
    }
}
