// Kotlin stdlib: kotlin.text.MatchResult (one regex match: a() = groupValues, b() = range).
package unnamed;

import java.util.regex.Matcher;

public final class m01 {
    private final java.util.regex.MatchResult result;
    private final Matcher matcher;
    private final CharSequence input;

    public m01(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
        this.result = matcher.toMatchResult();
    }

    /** groupValues: the whole match, then each group; a group that took no part is "". */
    public l01 a() {
        return new l01(result);
    }

    /** range: first (h) and last (i, inclusive) index of the match. */
    public Range b() {
        return new Range(result.start(), result.end() - 1);
    }

    /** The value of the whole match. */
    public String getValue() {
        return result.group();
    }

    /** The next match after this one, or null (an empty match moves one character on). */
    public m01 next() {
        int nextIndex = result.end() + (result.end() == result.start() ? 1 : 0);
        if (nextIndex > input.length()) {
            return null;
        }
        Matcher nextMatcher = matcher.pattern().matcher(input);
        return t61.c(nextMatcher, nextIndex, input);
    }

    /** kotlin.ranges.IntRange of a match: h = first, i = last (inclusive). */
    public static final class Range {
        public final int h;
        public final int i;

        public Range(int first, int last) {
            this.h = first;
            this.i = last;
        }

        @Override
        public String toString() {
            return h + ".." + i;
        }
    }
}
