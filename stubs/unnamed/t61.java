// Kotlin stdlib: kotlin.text regex and char helpers (c = Matcher.findNext, h = checkRadix).
package unnamed;

import java.util.regex.Matcher;

public final class t61 {
    private t61() {
    }

    /** The next match of matcher at or after from in input, or null. */
    public static m01 c(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new m01(matcher, input) : null;
    }

    /** checkRadix: the radix when it is within 2..36, else an IllegalArgumentException. */
    public static int h(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range "
                    + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
