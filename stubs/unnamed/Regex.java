// Kotlin stdlib: kotlin.text.Regex (a compiled java.util.regex.Pattern with Kotlin's match helpers).
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public final class Regex {
    public final Pattern nativePattern;

    public Regex(String pattern) {
        this.nativePattern = Pattern.compile(pattern);
    }

    /** Regex(pattern, option): flags are java.util.regex.Pattern flags; case-insensitive also folds Unicode case. */
    public Regex(String pattern, int flags) {
        if ((flags & Pattern.CASE_INSENSITIVE) != 0) {
            flags |= Pattern.UNICODE_CASE;
        }
        this.nativePattern = Pattern.compile(pattern, flags);
    }

    /** True when the whole input matches. */
    public boolean matches(CharSequence input) {
        return nativePattern.matcher(input).matches();
    }

    /** The match of the whole input, or null. */
    public MatchResult matchEntire(CharSequence input) {
        Matcher matcher = nativePattern.matcher(input);
        return matcher.matches() ? new MatchResult(matcher, input) : null;
    }

    /** The first match at or after startIndex, or null. */
    public MatchResult find(CharSequence input, int startIndex) {
        return MatchResult.findNext(nativePattern.matcher(input), startIndex, input);
    }

    /** Each match replaced by transform(match) (a CharSequence), taken literally. */
    public String replace(CharSequence input, Function1 transform) {
        MatchResult match = find(input, 0);
        if (match == null) {
            return input.toString();
        }
        int length = input.length();
        int lastStart = 0;
        StringBuilder out = new StringBuilder(length);
        do {
            out.append(input, lastStart, match.getRange().getFirst());
            out.append((CharSequence) transform.invoke(match));
            lastStart = match.getRange().getLast() + 1;
            match = match.next();
        } while (lastStart < length && match != null);
        if (lastStart < length) {
            out.append(input, lastStart, length);
        }
        return out.toString();
    }

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
