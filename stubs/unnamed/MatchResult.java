// Kotlin stdlib: kotlin.text.MatchResult (one regex match: groupValues, range, value, next).
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;

/**
 * A final class here without groups or destructured, which the kotlin.text.MatchResult interface
 * also declares.
 */
public final class MatchResult {
    private final java.util.regex.MatchResult result;
    private final Matcher matcher;
    private final CharSequence input;

    public MatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
        this.result = matcher.toMatchResult();
    }

    /** The next match of matcher at or after from in input, or null (kotlin.text's findNext). */
    public static MatchResult findNext(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new MatchResult(matcher, input) : null;
    }

    /** The whole match, then each group; a group that took no part is "". */
    public List getGroupValues() {
        List values = new ArrayList(result.groupCount() + 1);
        for (int i = 0; i <= result.groupCount(); i++) {
            String value = result.group(i);
            values.add(value == null ? "" : value);
        }
        return values;
    }

    /** The first and last (inclusive) index of the match. */
    public IntRange getRange() {
        return new IntRange(result.start(), result.end() - 1);
    }

    /** The value of the whole match. */
    public String getValue() {
        return result.group();
    }

    /** The next match after this one, or null (an empty match moves one character on). */
    public MatchResult next() {
        int nextIndex = result.end() + (result.end() == result.start() ? 1 : 0);
        if (nextIndex > input.length()) {
            return null;
        }
        Matcher nextMatcher = matcher.pattern().matcher(input);
        return findNext(nextMatcher, nextIndex, input);
    }
}
