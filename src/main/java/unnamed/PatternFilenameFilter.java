/*
 * Accepts a file only when its whole name matches Patterns.pattern; the directory argument is
 * ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PatternFilenameFilter implements FilenameFilter {
    @Override
    final public boolean accept(File f, String name) {
        return Patterns.pattern.matcher(name).matches();
    }
}
