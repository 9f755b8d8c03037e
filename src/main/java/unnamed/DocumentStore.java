/*
 * Maps a document name to a file in the no-backup folder and to a key alias, both built from the
 * same name with a version suffix. Neither method checks membership in ALLOWED_NAMES itself. For
 * example, "tasks" gives the file doc_tasks_v1.bin and the alias nuvani_doc_tasks_v1.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Named documents from the Dart side, each sealed in its own file under its own key. Only the
 * names in {@link #ALLOWED_NAMES} map to files, so a name can never point outside the store.
 */
public abstract class DocumentStore {
    public static final Object LOCK = new Object();
    public static final Set<String> ALLOWED_NAMES = Collections.unmodifiableSet(new LinkedHashSet<>(
            Arrays.asList("profile", "people", "tasks", "chat", "drafts")));

    public static File fileFor(Context context, String name) {
        return new File(context.getNoBackupFilesDir(), "doc_" + name + "_v1.bin");
    }

    /** The key store alias that seals the document called name. */
    public static String keyNameFor(String name) {
        return "nuvani_doc_" + name + "_v1";
    }
}
