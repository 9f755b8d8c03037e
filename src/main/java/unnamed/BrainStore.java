/*
 * Holds only the shared lock and reset. reset passes the brain file name and the same alias that
 * seals it, so the file and its key are removed together.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The brain text, sealed in brain_v1.bin under the key nuvani_brain_v1; the bridge reads and
 * writes the file itself while holding {@link #lock}.
 */
public abstract class BrainStore {
    public static final Object lock = new Object();

    /** Deletes the brain file and its key; the next write starts a fresh one. */
    public static void reset(Context context) {
        SealedFile.wipe(new File(context.getNoBackupFilesDir(), "brain_v1.bin"), "nuvani_brain_v1");
    }
}
