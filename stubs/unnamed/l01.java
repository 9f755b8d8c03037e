// Kotlin stdlib: kotlin.text.MatchResult.groupValues (the match's groups, "" for a group that did not take part).
package unnamed;

import java.util.AbstractList;
import java.util.regex.MatchResult;

public final class l01 extends AbstractList {
    private final MatchResult result;

    public l01(MatchResult result) {
        this.result = result;
    }

    @Override
    public Object get(int index) {
        String value = result.group(index);
        return value == null ? "" : value;
    }

    @Override
    public int size() {
        return result.groupCount() + 1;
    }
}
