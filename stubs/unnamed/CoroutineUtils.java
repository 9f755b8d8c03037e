// Kotlin stdlib and library helpers gathered under one renamed name (kotlin.TuplesKt.to, ...).
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Executor;

import kotlin.Result;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** {@code first to second}. */
    public static ChannelSpec pair(Object first, Object second) {
        return new ChannelSpec(first, second);
    }

    /** kotlin.ResultKt.throwOnFailure: rethrows the failure a result holds. */
    public static void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            throw CoroutineUtils.<RuntimeException>rethrow(((Result.Failure) result).exception);
        }
    }

    /** AndroidX ProfileInstaller.EMPTY_DIAGNOSTICS: ignores every diagnostic and result. */
    public static final InstallDiagnostics defaultCallback = new InstallDiagnostics() {
        @Override
        public void onCompressedAsset() {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    /**
     * AndroidX ProfileInstaller.writeProfile: copies the app's baseline profile (asset
     * dexopt/baseline.prof) to ART's current profile, once per app update unless forced. Results
     * (ProfileInstaller RESULT_* codes) reach the diagnostics through the executor. Converting
     * between profile format versions is not carried here: a profile whose version is not the
     * running release's gets RESULT_DESIRED_FORMAT_UNSUPPORTED.
     */
    public static void writeProfile(Context context, Executor executor, InstallDiagnostics diagnostics,
            boolean force) {
        Context app = context.getApplicationContext();
        String pkg = app.getPackageName();
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            diagnostics.onResultReceived(7, e); // RESULT_IO_EXCEPTION
            return;
        }
        File stamp = new File(app.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        if (!force && stamp.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(stamp))) {
                if (in.readLong() == info.lastUpdateTime) {
                    diagnostics.onResultReceived(2, null); // RESULT_ALREADY_INSTALLED
                    return;
                }
            } catch (IOException ignored) {
                // an unreadable stamp counts as not written
            }
        }
        File cur = new File(new File("/data/misc/profiles/cur/0", pkg), "primary.prof");
        SpeechRecognizerHelper writer = new SpeechRecognizerHelper(app.getAssets(), executor, diagnostics,
                new File(app.getApplicationInfo().sourceDir).getName(), cur);
        byte[] version = (byte[]) writer.onResult;
        if (version == null) {
            writer.postResult(3, Build.VERSION.SDK_INT); // RESULT_UNSUPPORTED_ART_VERSION
            return;
        }
        if (!cur.canWrite()) {
            writer.postResult(4, null); // RESULT_NOT_WRITABLE
            return;
        }
        // Only baseline.prof is read; AndroidX also reads the dexopt/baseline.profm metadata on
        // releases that need it, which this stub never does.
        try (FileInputStream in = writer.openAsset(app.getAssets(), "dexopt/baseline.prof")) {
            if (in == null) {
                writer.postResult(6, null); // RESULT_BASELINE_PROFILE_NOT_FOUND
                return;
            }
            byte[] profile = in.readAllBytes();
            // The header is the magic "pro\0" and then the four version bytes.
            if (profile.length < 8 || !Arrays.equals(Arrays.copyOf(profile, 4), new byte[] {'p', 'r', 'o', 0})) {
                writer.postResult(8, null); // RESULT_PARSE_EXCEPTION
                return;
            }
            if (!Arrays.equals(Arrays.copyOfRange(profile, 4, 8), version)) {
                writer.postResult(5, null); // RESULT_DESIRED_FORMAT_UNSUPPORTED
                return;
            }
            try (FileOutputStream out = new FileOutputStream(cur)) {
                out.write(profile);
            }
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(stamp))) {
                out.writeLong(info.lastUpdateTime);
            }
            writer.postResult(1, null); // RESULT_INSTALL_SUCCESS
        } catch (IOException e) {
            writer.postResult(7, e); // RESULT_IO_EXCEPTION
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
