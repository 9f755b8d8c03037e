// Kotlin stdlib: kotlin.text.StringsKt.trimIndent (drops the common indent and blank first/last lines).
package unnamed;

import java.util.List;

public final class StringIndent {
    private StringIndent() {
    }

    public static String trimIndent(String s) {
        List lines = StringUtils.lines(s);
        int minIndent = Integer.MAX_VALUE;
        for (Object o : lines) {
            String line = (String) o;
            if (StringUtils.isBlank(line)) {
                continue;
            }
            int width = 0;
            while (width < line.length() && StringUtils.isWhitespace(line.charAt(width))) {
                width++;
            }
            minIndent = Math.min(minIndent, width);
        }
        if (minIndent == Integer.MAX_VALUE) {
            minIndent = 0;
        }
        StringBuilder out = new StringBuilder(s.length());
        int last = lines.size() - 1;
        boolean first = true;
        for (int i = 0; i <= last; i++) {
            String line = (String) lines.get(i);
            if ((i == 0 || i == last) && StringUtils.isBlank(line)) {
                continue;
            }
            if (!first) {
                out.append('\n');
            }
            first = false;
            out.append(line.substring(Math.min(minIndent, line.length())));
        }
        return out.toString();
    }
}
