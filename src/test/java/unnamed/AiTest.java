/*
 * Robolectric tests that drive the AI model channel methods through DartSide calls, with the
 * device shaped by shadows for ABIs, memory, free space and DownloadManager. modelLifecycle walks
 * the download gates in order: no 64-bit ABI gives unsuitable, then too little space gives space,
 * then enough space queues exactly one download. generate checks the error answers before a model
 * exists, then writes a model file and its marker by hand so status turns ready.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.DownloadManager;

import com.nuvani.example.DartSide;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AiTest {
    /**
     * aiModelState answers a map, and only its status entry is checked here.
     */
    private static Object status(DartSide dart) {
        return ((Map) dart.call("aiModelState", null).value).get("status");
    }

    @Test
    public void modelLifecycle() {
        DartSide dart = DartSide.start();
        // lastFailure is static, so it is cleared first so that a value left by another test
        // cannot show up in the status.
        AiModelStore.lastFailure = null;
        // With an empty 64-bit ABI list the device counts as unable to run the model, so the
        // status is unavailable and a download is refused before space is looked at.
        ShadowBuild.setSupported64BitAbis(new String[0]);
        assertEquals("unavailable", status(dart));
        assertEquals("unsuitable", dart.call("aiModelDownload", null).value);

        ShadowBuild.setSupported64BitAbis(new String[]{"arm64-v8a"});
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8L << 30 is 8 GiB of total memory, enough to pass the memory gate.
        memory.totalMem = 8L << 30;
        shadowOf(dart.app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        File dir = AiModelStore.modelDir(dart.app);
        // With 4096-byte blocks, 800000 available blocks is 3,276,800,000 bytes, which is refused
        // as space; 1 << 20 blocks below is 4 GiB and is accepted.
        ShadowStatFs.registerStats(dir, 1 << 20, 800000, 800000);
        assertEquals("space", dart.call("aiModelDownload", null).value);

        ShadowStatFs.registerStats(dir, 1 << 20, 1 << 20, 1 << 20);
        // A null value means the download was queued, and the egress log records its host.
        assertNull(dart.call("aiModelDownload", null).value);
        DownloadManager dm = dart.app.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertTrue(dart.call("egressLog", null).value.toString().contains("huggingface.co"));
        // Asking again while a download is pending queues nothing new, so the request count stays
        // at 1.
        assertNull(dart.call("aiModelDownload", null).value);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // Removing cancels the queued download, so the count drops to 0 and the status is back to
        // notInstalled.
        assertNull(dart.call("aiModelRemove", null).value);
        assertEquals(0, shadowOf(dm).getRequestCount());
        assertEquals("notInstalled", status(dart));
    }

    @Test
    public void generate() throws Exception {
        DartSide dart = DartSide.start();
        assertEquals(Map.of("error", "not_ready"), dart.call("aiGenerate", Map.of("prompt", "Hi")).value);
        assertEquals(Map.of("error", "not_configured"),
                dart.call("aiGenerate", Map.of("prompt", "Hi", "engine", "cloud")).value);
        assertEquals(false, dart.call("aiCloudAvailable", null).value);

        File model = AiModelStore.modelFile(dart.app);
        try (RandomAccessFile f = new RandomAccessFile(model, "rw")) {
            // The file is sized to exactly MODEL_BYTES and filled with zeros.
            f.setLength(AiModelStore.MODEL_BYTES);
        }
        // The sibling marker "<name>.ok" holds REVISION, and together with the exact size it makes
        // the status ready.
        Files.write(new File(model.getParentFile(), model.getName() + ".ok").toPath(), AiModelStore.REVISION.getBytes());
        assertEquals("ready", status(dart));
        // With the zero-filled model in place, generation gets past not_ready and answers the
        // empty error.
        assertEquals(Map.of("error", "empty"), dart.call("aiGenerate", Map.of("prompt", "Hi")).value);
        dart.call("aiModelRemove", null);
        assertFalse(model.exists());
    }
}
