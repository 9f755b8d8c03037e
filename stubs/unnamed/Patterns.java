// Play Core asset delivery (likely): the names of the slice files an extractor writes, "<number>-NAM.dat" / "<number>-LFH.dat".
package unnamed;

import java.util.regex.Pattern;

public final class Patterns {
    public static final Pattern pattern = Pattern.compile("[0-9]+-(NAM|LFH)\\.dat");

    private Patterns() {
    }
}
