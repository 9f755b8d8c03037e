/*
 * Drives the plugin through DartSide under Robolectric: each call goes in by name with a map of
 * arguments, and the test checks both the direct answer and the events collected in dart.events.
 * The voice test takes a model from missing, to installed, listening, stopped and removed. The
 * speech test works with TextToSpeech instances through the Robolectric shadow and fires each
 * engine's init callback by hand. Answers and events arrive after a call returns, so the helpers
 * poll with a bounded wait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.nuvani.example.DartSide;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VoiceSpeechTest {
    /**
     * Polls up to 500 rounds, each letting DartSide idle for 10 and then sleeping 10 ms, so at
     * least five seconds in all. The final assert fails the test if done never became true.
     */
    private static void waitFor(DartSide dart, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            dart.idle(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<Object> take(DartSide dart) {
        // Copies before clearing, so the next take sees only the events raised after this one.
        List<Object> events = new ArrayList<>(dart.events);
        dart.events.clear();
        return events;
    }

    /**
     * Runs both before and after each test, so a component left in the static field of
     * Preconditions cannot carry over into another test.
     */
    @Before
    @After
    public void forgetPackManager() {
        ReflectionHelpers.setStaticField(Preconditions.class, "component", null);
    }

    @Test
    public void voice() throws Exception {
        DartSide dart = DartSide.start();
        dart.call("voiceStart", Map.of("language", "nl"));
        dart.idle(10);
        // No model files exist yet, so starting to listen reports no_model instead of listening.
        assertEquals("[{type=voiceError, value=no_model}]", take(dart).toString());
        // Creates a 1000-byte, zero-filled final.mdl under the local_testing path, which is enough
        // for the download below to reach ready.
        File am = new File(dart.app.getExternalFilesDir(null), "local_testing/voskmodel_nl/assets/model_nl/am");
        am.mkdirs();
        Files.write(new File(am, "final.mdl").toPath(), new byte[1000]);

        // The request says nl-BE, but the files were placed for nl; because the test expects
        // ready, nl-BE must resolve to the nl model.
        assertEquals("success", dart.call("voiceModelDownload", Map.of("language", "nl-BE")).kind);
        waitFor(dart, () -> dart.events.toString().contains("status=ready"));
        // Drops the download's status events so the next assertion starts from an empty list.
        take(dart);

        dart.call("voiceStart", Map.of("language", "nl"));
        dart.idle(10);
        // Starting reports listening false first, then true.
        assertEquals("[{type=voiceListening, value=false}, {type=voiceListening, value=true}]", take(dart).toString());
        dart.call("voiceStop", null);
        // Stopping raises two events; waiting for exactly two keeps a late one out of the next
        // check.
        waitFor(dart, () -> dart.events.size() == 2);
        assertEquals("[{type=voiceListening, value=false}, {type=voiceListening, value=false}]", take(dart).toString());

        assertEquals("success", dart.call("voiceModelRemove", Map.of("language", "nl")).kind);
        // The call only accepts the removal; the state turns notInstalled later, so it is polled.
        waitFor(dart, () -> "notInstalled".equals(((Map) dart.call("voiceModelState", Map.of("language", "nl")).value).get("status")));
    }

    /**
     * Records how a call ended: success as "success", an error by its message. notImplemented
     * leaves the value null, so a wait on it would time out.
     */
    private static final class Answer implements MethodResult {
        /**
         * Volatile because the answer may be written on another thread while the test thread polls
         * it.
         */
        volatile String value;

        public void success(Object result) {
            value = "success";
        }

        public void error(String code, String message, Object details) {
            value = message;
        }

        public void notImplemented() {
        }
    }

    /**
     * Sends speak straight to the device side and waits until a TextToSpeech newer than before
     * exists. It then fires that engine's init listener with initStatus, as the engine would. If
     * no new instance appears within the 500 rounds, the listener is taken from before instead.
     */
    private static Answer speak(DartSide dart, TextToSpeech before, int initStatus) throws Exception {
        Answer answer = new Answer();
        dart.device.call("speak", Map.of("text", "Hallo", "language", "nl-NL"), answer);
        for (int i = 0; i < 500 && ShadowTextToSpeech.getLastTextToSpeechInstance() == before; i++) {
            Thread.sleep(10);
        }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(initStatus);
        return answer;
    }

    @Test
    public void speech() throws Exception {
        DartSide dart = DartSide.start();
        // With nothing playing, stopping still answers success.
        assertEquals("success", dart.call("stopSpeaking", null).kind);
        // Blank text answers success without creating any TextToSpeech engine.
        assertEquals("success", dart.call("speak", Map.of("text", " ")).kind);
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        // A failed init answers tts_unavailable and shuts that engine down.
        Answer failed = speak(dart, null, TextToSpeech.ERROR);
        waitFor(dart, () -> failed.value != null);
        assertEquals("tts_unavailable", failed.value);
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(first).isShutdown());

        // Each speak builds a fresh engine, so the helper waits for one other than first.
        Answer spoken = speak(dart, first, TextToSpeech.SUCCESS);
        waitFor(dart, () -> "success".equals(spoken.value));
        TextToSpeech second = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Hallo", shadowOf(second).getLastSpokenText());
        assertEquals(Locale.forLanguageTag("nl-NL"), shadowOf(second).getCurrentLanguage());

        Answer stopped = speak(dart, second, TextToSpeech.SUCCESS);
        // Waits until the handler holds a speech session, so the stop below hits a live one.
        for (int i = 0; i < 500 && dart.handler.speechSession == null; i++) {
            Thread.sleep(10);
        }
        TextToSpeech third = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Stopping halts the engine and clears the session, and the interrupted speak still
        // answers success; only after that is the engine shut down.
        dart.device.call("stopSpeaking", null, new Answer());
        assertTrue(shadowOf(third).isStopped());
        for (int i = 0; i < 500 && dart.handler.speechSession != null; i++) {
            Thread.sleep(10);
        }
        assertNull(dart.handler.speechSession);
        waitFor(dart, () -> "success".equals(stopped.value));
        assertTrue(shadowOf(third).isShutdown());
    }
}
