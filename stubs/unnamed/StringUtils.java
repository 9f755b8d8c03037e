// Kotlin stdlib: kotlin.text.StringsKt (take, substringAfter/Before, contains, split, indexOf) in the argument order the call sites use.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
    private StringUtils() {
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
}
