/*
 * Covers VoskModelManager's handling of voice-model asset packs: status checks, downloads with
 * their progress stream, model path lookup and the mapping of pack status codes to the names the
 * Dart side uses. Status maps arrive through a callback, often from other threads, so last() polls
 * the main looper until a new one appears and awaitEnd() keeps polling until a final status. Packs
 * are served from a local_testing folder the test builds under the external files directory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class VoiceModelsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Map> states = new ArrayList<>();

    private Map last() throws InterruptedException {
        // Waits up to ten seconds for a new state, running the main looper between checks, and
        // fails the test if none comes.
        long end = System.currentTimeMillis() + 10000;
        int seen = states.size();
        while (states.size() == seen && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no new state", states.size() > seen);
        return states.get(states.size() - 1);
    }

    private Map awaitEnd() throws InterruptedException {
        Map m;
        do {
            m = last();
        } while (!List.of("ready", "failed", "cancelled", "notInstalled").contains(m.get("status")));
        return m;
    }

    /** The pack manager is a process-wide singleton holding the application of the test that made it. */
    @Before
    @After
    public void forgetPackManager() {
        // Clearing the static component before and after each test makes the next test build its
        // own.
        ReflectionHelpers.setStaticField(Preconditions.class, "component", null);
    }

    @Test
    public void packsAreLookedUpQueriedAndDownloaded() throws Exception {
        Function1 cb = s -> states.add((Map) s);
        // The language is trimmed and cut at its region, so " de_AT " asks for voskmodel_de; with
        // no local pack the status is unavailable with errorCode -2.
        VoskModelManager.checkModelStatus(ctx, " de_AT ", cb);
        assertEquals(Map.of("pack", "voskmodel_de", "status", "unavailable", "bytes", 0L, "total", 0L, "errorCode", -2), last());

        File model = new File(ctx.getExternalFilesDir(null), "local_testing/voskmodel_de/assets/model_de/am");
        model.mkdirs();
        // A pack with one 10-byte file is available but not installed, and its total is the file's
        // size.
        Files.write(new File(model, "final.mdl").toPath(), new byte[10]);
        VoskModelManager.checkModelStatus(ctx, "de", cb);
        assertEquals("notInstalled", last().get("status"));
        assertEquals(10L, states.get(1).get("total"));
        // No path is returned until the pack is installed.
        assertNull(VoskModelManager.findModelPath(ctx, "de"));

        states.clear();
        // The second argument is passed as null here.
        VoskModelManager.downloadModel(ctx, null, "de", cb);
        // The download ends ready with all 10 bytes counted.
        assertEquals(Map.of("pack", "voskmodel_de", "status", "ready", "bytes", 10L, "total", 10L, "errorCode", 0), awaitEnd());
        List<Object> seen = new ArrayList<>();
        for (Map m : states) {
            // Keeps the first appearance of each status, so repeated progress updates collapse
            // into the order the download went through.
            if (!seen.contains(m.get("status"))) seen.add(m.get("status"));
        }
        assertEquals(List.of("pending", "downloading", "installing", "ready"), seen);
        // de-DE resolves to the same German pack once it is installed.
        String path = VoskModelManager.findModelPath(ctx, "de-DE");
        assertTrue(path, path.endsWith("/assets/model_de"));
        AssetPackManagerImpl pm = VoskModelManager.getPackManager(ctx);
        // When the download ends, its listeners and receiver have been removed.
        assertTrue(pm.state.listeners.isEmpty());
        assertNull(pm.state.receiver);

        states.clear();
        VoskModelManager.checkModelStatus(ctx, "de", cb);
        // A status check on an installed pack reports ready with zero bytes and no errorCode.
        assertEquals(Map.of("pack", "voskmodel_de", "status", "ready", "bytes", 0L, "total", 0L), states.get(0));

        states.clear();
        VoskModelManager.downloadModel(ctx, null, "fr", cb);
        Map failed = awaitEnd();
        // French has no pack of its own, so the download asks for the English pack, which fails
        // with -2 here, and still removes its listeners.
        assertEquals("voskmodel_en", failed.get("pack"));
        assertEquals("failed", failed.get("status"));
        assertEquals(-2, failed.get("errorCode"));
        assertTrue(pm.state.listeners.isEmpty());
        assertNull(pm.state.receiver);
    }

    @Test
    public void packStatusCodesMapToDartNames() {
        // Codes 0 through 9 map to these names in order; 0 and 9 both map to unavailable.
        String[] names = {"unavailable", "pending", "downloading", "installing", "ready", "failed", "cancelled",
                "waitingForWifi", "notInstalled", "unavailable"};
        for (int code = 0; code < names.length; code++) {
            // The state carries status code, errorCode -6, 3 bytes done and 9 in total, and the
            // map takes bytes and total as longs.
            Map m = VoskModelManager.buildPackStatus("p", new AssetPackState("p", code, -6, 3, 9));
            assertEquals(Map.of("pack", "p", "status", names[code], "bytes", 3L, "total", 9L, "errorCode", -6), m);
        }
        // Without a state the pack is reported unavailable with zeros and errorCode 0.
        assertEquals(Map.of("pack", "p", "status", "unavailable", "bytes", 0L, "total", 0L, "errorCode", 0),
                VoskModelManager.buildPackStatus("p", null));
    }
}
