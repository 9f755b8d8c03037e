package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;

import java.io.RandomAccessFile;
import java.security.MessageDigestSpi;
import java.security.Provider;
import java.security.Security;
import java.util.HexFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AiModelTest {
    static final String GOOD = "181938105e0eefd105961417e8da75903eacda102c4fce9ce90f50b97139a63c";
    static byte[] digest;

    /** SHA-256 answering a set digest, so a sparse file of the model's length can pass as the model. */
    public static final class SetSha extends MessageDigestSpi {
        @Override
        protected void engineUpdate(byte b) {
        }

        @Override
        protected void engineUpdate(byte[] b, int off, int len) {
        }

        @Override
        protected byte[] engineDigest() {
            return digest.clone();
        }

        @Override
        protected void engineReset() {
        }
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    private String status() {
        return new NuvaniCallable(ctx, 0).execute().toString();
    }

    private static String map(String status, long bytes, String error) {
        return "{status=" + status + ", bytes=" + bytes + ", total=2588147712, error=" + error + "}";
    }

    private ShadowDownloadManager.ShadowRequest start() {
        assertNull(new NuvaniCallable(ctx, 1).execute());
        long id = ctx.getSharedPreferences("nuvani_ai", 0).getLong("download_id", -1);
        return shadowOf(shadowOf(ctx.getSystemService(DownloadManager.class)).getRequest(id));
    }

    private String install(long length, String hex) throws Exception {
        ShadowDownloadManager.ShadowRequest download = start();
        if (length > 0) {
            try (RandomAccessFile f = new RandomAccessFile(AiModelStore.partialFile(ctx), "rw")) {
                f.setLength(length);
            }
        }
        digest = HexFormat.of().parseHex(hex);
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        assertTrue(status().startsWith("{status=installing, bytes=2588147712,"));
        long end = System.currentTimeMillis() + 60000;
        while (AiModelStore.installing && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return status();
    }

    @Test
    public void downloadStatesAndInstallerChecks() throws Exception {
        AiModelStore.installing = false;
        AiModelStore.lastFailure = null;
        ShadowBuild.setSupported64BitAbis(new String[]{"arm64-v8a"});
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        shadowOf(ctx.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(AiModelStore.modelDir(ctx), 1_000_000, 1_000_000, 1_000_000);
        assertEquals(map("notInstalled", 0, null), status());

        ShadowDownloadManager.ShadowRequest download = start();
        download.setStatus(DownloadManager.STATUS_PENDING);
        assertEquals(map("pending", 0, null), status());
        download.setStatus(DownloadManager.STATUS_RUNNING);
        download.setBytesSoFar(5);
        assertEquals(map("downloading", 5, null), status());
        AiModelStore.partialFile(ctx).createNewFile();
        download.setStatus(DownloadManager.STATUS_FAILED);
        assertEquals(map("failed", 0, "download_0"), status());
        assertFalse(AiModelStore.partialFile(ctx).exists());
        assertEquals(map("failed", 0, "download_0"), status());

        Security.insertProviderAt(new Provider("SetSha", "1", "") {
            {
                put("MessageDigest.SHA-256", SetSha.class.getName());
            }
        }, 1);
        try {
            assertEquals(map("failed", 0, "verify"), install(0, GOOD));
            assertEquals(map("failed", 0, "integrity"), install(10, GOOD));
            assertFalse(AiModelStore.partialFile(ctx).exists());
            assertEquals(map("ready", 2588147712L, null), install(2588147712L, GOOD));
        } finally {
            Security.removeProvider("SetSha");
        }
        assertFalse(AiModelStore.partialFile(ctx).exists());
        assertEquals(2588147712L, AiModelStore.modelFile(ctx).length());
    }
}
