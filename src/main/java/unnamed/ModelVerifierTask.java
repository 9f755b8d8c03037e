/*
 * A Runnable whose work is chosen by its phase number. Phase 1, from the initializer constructor,
 * posts phase 2 on the main looper after a random delay. Phase 2 hands phase 3 to a single-thread
 * executor, and phase 3 or any higher value writes a profile through CoroutineUtils. Phase 0
 * hashes the partially downloaded model file with SHA-256 and checks the digest and the file
 * length. On a match it moves the file into place and writes a marker; on a mismatch it deletes
 * the file. Either way it clears the stored download id and the installing flag.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ModelVerifierTask implements Runnable {
    public final Context context;
    public final int phase;

    public ModelVerifierTask(ProfileInstallerInitializer initializer, Context context) {
        this.phase = 1;
        this.context = context;
    }

    public ModelVerifierTask(Context context, int phase) {
        this.phase = phase;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            switch (this.phase) {
                case 0:
                    Context ctx = this.context;
                    try {
                        File file = AiModelStore.partialFile(ctx);
                        MessageDigest md = MessageDigest.getInstance("SHA-256");
                        // The file is read in 1 MiB (1024 × 1024 byte) chunks, and each chunk is
                        // fed to the digest.
                        BufferedInputStream input = new BufferedInputStream(new FileInputStream(file), 1048576);
                        try {
                            byte[] buf = new byte[1048576];
                            while (true) {
                                int n = input.read(buf);
                                if (n < 0) break;
                                md.update(buf, 0, n);
                            }
                        } catch (Throwable th) {
                            // The stream is closed with the pending throwable before that
                            // throwable is rethrown.
                            Closer.closeSafely(input, th);
                            throw th;
                        }
                        input.close();
                        String hex = ArrayUtils.joinToString(md.digest(), "", new ByteFormatter(6), 30);
                        // Both the digest and the exact byte length must match the expected
                        // values.
                        boolean ok = hex.equals("181938105e0eefd105961417e8da75903eacda102c4fce9ce90f50b97139a63c") && file.length() == AiModelStore.MODEL_BYTES;
                        if (!ok) {
                            Log.w("ModelCheck", "model rejected: checksum mismatch");
                            AiModelStore.lastFailure = "integrity";
                            file.delete();
                        } else {
                            File dest = AiModelStore.modelFile(ctx);
                            // The old model file is removed first so the rename does not meet an
                            // existing target; the marker is written only when the rename
                            // succeeds.
                            dest.delete();
                            if (file.renameTo(dest)) {
                                File marker = new File(AiModelStore.modelDir(ctx), "gemma-4-E2B-it.litertlm.ok");
                                Closer.writeFileText(marker, "b3ca0d2f076785a8f4b2219ddbd2bdb99954eae1");
                            }
                        }
                    } catch (Exception e) {
                        // Any exception records "verify" and leaves the files as they are.
                        Log.w("ModelCheck", "verify: " + e.getClass().getSimpleName());
                        AiModelStore.lastFailure = "verify";
                    } finally {
                        // Runs on every outcome, so a failed check also ends the install state.
                        ctx.getSharedPreferences("nuvani_ai", Context.MODE_PRIVATE).edit().remove("download_id").apply();
                        AiModelStore.installing = false;
                    }
                    break;
                case 1:
                    Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? AsyncHandlers.createAsync(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    Random rnd = new Random();
                    // Math.max(1000, 1) is 1000, so nextInt yields 0–999 and the delay falls
                    // between 5000 and 5999 ms.
                    long delay = rnd.nextInt(Math.max(1000, 1)) + 5000;
                    handler.postDelayed(new ModelVerifierTask(this.context, 2), delay);
                    break;
                case 2:
                    // Core size 0 and at most one thread, with an unbounded queue.
                    new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()).execute(new ModelVerifierTask(this.context, 3));
                    break;
                default:
                    CoroutineUtils.writeProfile(this.context, new InlineExecutor(), CoroutineUtils.defaultCallback, false);
                    break;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The cast to T is erased, so a checked throwable propagates without being declared; the
     * return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
