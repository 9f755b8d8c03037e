// Play Core internal: the library's logger (a tag; messages formatted with String.format).
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    public final String tag;
    public final int level;

    public Logger(String tag, int level) {
        this.tag = "PlayCore:" + tag;
        this.level = level;
    }

    public void log(Object[] args, String format) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    /** An error with its cause. */
    public void error(Throwable cause, String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args), cause);
    }
}
