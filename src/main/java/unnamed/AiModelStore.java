/*
 * Keeps the model's paths and install checks in one place. All three files share one folder, so
 * renaming the partial file to the model file stays inside one directory. isInstalled trusts the
 * model only when both the byte length and the marker's revision match, so a truncated file or one
 * from another revision counts as missing. statusOf packages progress with the fixed total and the
 * current lastFailure. The volatile flags let other threads see updates without locking.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where the on-device model (Gemma 4 E2B, one .litertlm file of 2,588,147,712 bytes) lives and
 * what state it is in. The download goes to the partial file; the verifier checks it, renames it
 * to the model file and writes the marker, which holds the model revision. INSTANCE is the lock
 * of the install step.
 */
public final class AiModelStore {
    public static final AiModelStore INSTANCE = new AiModelStore();
    public static final long MODEL_BYTES = 2588147712L;
    public static final String REVISION = "b3ca0d2f076785a8f4b2219ddbd2bdb99954eae1";

    /** True while the verifier checks and installs a finished download. */
    public static volatile boolean installing;
    /** Why the last download or check failed, or null. */
    public static volatile String lastFailure;

    private AiModelStore() {
    }

    /**
     * In the app's external files folder, which DownloadManager can write to; created when
     * missing.
     */
    public static File modelDir(Context ctx) {
        File base = ctx.getExternalFilesDir(null);
        // Falls back to internal storage when getExternalFilesDir returns null, so a path is
        // always produced. The result of mkdirs is ignored; it is false when the folder already
        // exists.
        File dir = new File(base != null ? base : ctx.getFilesDir(), "ai");
        dir.mkdirs();
        return dir;
    }

    public static File modelFile(Context ctx) {
        return new File(modelDir(ctx), "gemma-4-E2B-it.litertlm");
    }

    public static File partialFile(Context ctx) {
        return new File(modelDir(ctx), "gemma-4-E2B-it.litertlm.part");
    }

    /** Installed: the model file has its full length and the marker names its revision. */
    public static boolean isInstalled(Context ctx) {
        File marker = new File(modelDir(ctx), "gemma-4-E2B-it.litertlm.ok");
        // The length check comes first, so a short file returns false without reading the marker.
        // For example, a 1,000,000-byte copy against 2,588,147,712 bytes fails here.
        if (!marker.isFile() || modelFile(ctx).length() != MODEL_BYTES) {
            return false;
        }
        try {
            // trim drops a trailing newline, so a marker holding the revision plus "\n" still
            // matches.
            return new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8).trim().equals(REVISION);
        } catch (IOException e) {
            return false;
        }
    }

    /** The model runs on 64-bit devices with at least 6 GiB of memory. */
    public static boolean isSupported(Context ctx) {
        if (Build.SUPPORTED_64_BIT_ABIS.length == 0) {
            return false;
        }
        ActivityManager am = ctx.getSystemService(ActivityManager.class);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // The 6L keeps the product in long arithmetic: 6 × 1024³ = 6,442,450,944, which would
        // overflow an int.
        return info.totalMem >= 6L * 1024 * 1024 * 1024;
    }

    /**
     * The model state for the Dart side: status, bytes so far, the full size, and the reason of
     * the last failure (null when none).
     */
    public static Map statusOf(long bytes, String status) {
        Map map = new LinkedHashMap();
        map.put("status", status);
        map.put("bytes", bytes);
        map.put("total", MODEL_BYTES);
        map.put("error", lastFailure);
        return map;
    }
}
