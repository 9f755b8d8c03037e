// Kotlin stdlib: kotlin.text.StringsKt (trim, isBlank, take, substringAfter/Before, contains, split, lines, indexOf, removePrefix).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    /** Char.isWhitespace(): Java whitespace or a Unicode space character. */
    static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** CharSequence.trim(): drops leading and trailing whitespace. */
    public static CharSequence trim(CharSequence s) {
        int start = 0;
        int end = s.length() - 1;
        while (start <= end && isWhitespace(s.charAt(start))) {
            start++;
        }
        while (end >= start && isWhitespace(s.charAt(end))) {
            end--;
        }
        return s.subSequence(start, end + 1);
    }

    /** String.trim(vararg chars): drops leading and trailing characters found in chars. */
    public static String trim(String s, char... chars) {
        int start = 0;
        int end = s.length() - 1;
        while (start <= end && isOneOf(s.charAt(start), chars)) {
            start++;
        }
        while (end >= start && isOneOf(s.charAt(end), chars)) {
            end--;
        }
        return s.substring(start, end + 1);
    }

    private static boolean isOneOf(char c, char[] chars) {
        for (char candidate : chars) {
            if (candidate == c) {
                return true;
            }
        }
        return false;
    }

    /** CharSequence.isBlank(): empty or whitespace only. */
    public static boolean isBlank(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            if (!isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** String.take(n): the first n characters, or the whole string when shorter. */
    public static String take(int n, String s) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return s.substring(0, Math.min(n, s.length()));
    }

    /** s.substringAfter(delimiter, missing): the text after the first delimiter. */
    public static String substringAfter(char delimiter, String s, String missing) {
        int index = s.indexOf(delimiter);
        return index == -1 ? missing : s.substring(index + 1);
    }

    /** s.substringBefore(delimiter): the text before the first delimiter, or s without one. */
    public static String substringBefore(String s, char delimiter) {
        int index = s.indexOf(delimiter);
        return index == -1 ? s : s.substring(0, index);
    }

    /** CharSequence.contains(char). */
    public static boolean contains(CharSequence s, char c) {
        return s.toString().indexOf(c) >= 0;
    }

    /** CharSequence.contains(other, ignoreCase). */
    public static boolean containsText(CharSequence s, CharSequence other, boolean ignoreCase) {
        String text = s.toString();
        String part = other.toString();
        if (!ignoreCase) {
            return text.contains(part);
        }
        for (int i = 0; i <= text.length() - part.length(); i++) {
            if (text.regionMatches(true, i, part, 0, part.length())) {
                return true;
            }
        }
        return false;
    }

    /** CharSequence.indexOf(char, startIndex) with ignoreCase left at its default (false); mask bit 2 defaults startIndex to 0. */
    public static int indexOf(CharSequence s, char c, int startIndex, int defaultsMask) {
        int from = (defaultsMask & 2) != 0 ? 0 : startIndex;
        return s.toString().indexOf(c, from);
    }

    /** s.removePrefix(prefix). */
    public static String removePrefix(String s, CharSequence prefix) {
        String p = prefix.toString();
        return s.startsWith(p) ? s.substring(p.length()) : s;
    }

    /** CharSequence.split(vararg delimiters: Char). Empty parts are kept. */
    public static List split(CharSequence s, char[] delimiters) {
        String[] asStrings = new String[delimiters.length];
        for (int i = 0; i < delimiters.length; i++) {
            asStrings[i] = String.valueOf(delimiters[i]);
        }
        return split(asStrings, s);
    }

    /** CharSequence.split(vararg delimiters: String) (receiver passed last). Empty parts are kept. */
    public static List split(String[] delimiters, CharSequence s) {
        String text = s.toString();
        ArrayList parts = new ArrayList();
        int currentStart = 0;
        int nextSearch = 0;
        while (nextSearch <= text.length()) {
            int found = -1;
            String foundDelimiter = null;
            for (int i = nextSearch; i <= text.length() && found < 0; i++) {
                for (String d : delimiters) {
                    if (text.regionMatches(i, d, 0, d.length())) {
                        found = i;
                        foundDelimiter = d;
                        break;
                    }
                }
            }
            if (found < 0) {
                break;
            }
            parts.add(text.substring(currentStart, found));
            currentStart = found + foundDelimiter.length();
            nextSearch = currentStart + (foundDelimiter.isEmpty() ? 1 : 0);
        }
        parts.add(text.substring(currentStart));
        return parts;
    }

    /** CharSequence.lines(): split at CRLF, LF and CR. */
    public static List lines(CharSequence s) {
        return split(new String[]{"\r\n", "\n", "\r"}, s);
    }
}
