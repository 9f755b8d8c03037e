/*
 * Holds output layout settings: a newline made only of \r and \n, an indent made only of spaces
 * and tabs, and a pretty flag. The constructor reports any other characters through
 * ErrorLog.illegalArgument. DEFAULT has an empty newline and indent, with pretty off.
 */
package unnamed;

public final class LineFormat {
    public final String indent;
    public final boolean pretty;
    public final String newline;

    static {
        DEFAULT = new LineFormat("", false, "");
        new LineFormat("\n", true, "  ");
    }

    public LineFormat(String newline, boolean pretty, String indent) {
        if (!newline.matches("[\r\n]*")) {
            ErrorLog.illegalArgument("Only combinations of \\n and \\r are allowed in newline.");
            throw null;
        }
        if (!indent.matches("[ \t]*")) {
            ErrorLog.illegalArgument("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        }
        this.newline = newline;
        this.indent = indent;
        this.pretty = pretty;
    }
    public static final LineFormat DEFAULT;
}
