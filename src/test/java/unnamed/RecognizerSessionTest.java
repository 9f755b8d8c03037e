/*
 * Checks that SpeechRecognizerHelper reports each listening session as a stream of callbacks in a
 * fixed order, delivers at most one final result per session and drops callbacks that arrive after
 * the session ended. Callbacks are posted to the main looper, so take() runs the looper before
 * collecting the recorded events and clears them for the next step. The model lookup reads a files
 * directory created by the test, so only English has a model.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class RecognizerSessionTest {
    private final List<String> events = new ArrayList<>();

    private Function1 record(String kind) {
        // Each callback is recorded as "kind:value", so the order of different kinds can be
        // compared in one list.
        return v -> events.add(kind + ":" + v);
    }

    private List<String> take() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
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
    public void sessionsDeliverOneResultInOrder() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Creating only this directory makes an English model appear installed, so other languages
        // fail the lookup.
        new File(ctx.getFilesDir(), "vosk-model-en/am").mkdirs();
        SpeechRecognizerHelper voice = new SpeechRecognizerHelper(ctx, record("partial"), record("final"),
                record("error"), record("listening"));

        voice.startListening("nl");
        // Dutch has no model, so the start fails with no_model and no listening events are sent.
        assertEquals(List.of("error:no_model"), take());

        // en-GB resolves to the English model, and take() discards the start events.
        voice.startListening("en-GB");
        take();
        voice.onPartialResult("{\"partial\":\" hel \"}");
        voice.onPartialResult("{\"partial\":\"\"}");
        voice.onResult("{\"text\":\"  \"}");
        voice.onResult("{\"text\":\" hello \"}");
        voice.onFinalResult("{\"text\":\"late\"}");
        voice.onTimeout();
        // Partials are trimmed and empty ones dropped; the blank result is skipped and the first
        // non-blank result becomes the final, after a listening:false. The later final and the
        // timeout add no second final, only one more listening:false.
        assertEquals(List.of("partial:hel", "listening:false", "final:hello", "listening:false"), take());

        voice.startListening("en");
        take();
        voice.onError(new RuntimeException());
        voice.onResult("{\"text\":\"late\"}");
        // After an error the session is over, so the late result is dropped.
        assertEquals(List.of("listening:false", "error:recogniser"), take());

        voice.startListening("en");
        voice.startListening("en");
        // Starting while already listening first ends the running session, so each start reports
        // false and then true.
        assertEquals(List.of("listening:false", "listening:true", "listening:false", "listening:true"), take());
        voice.onTimeout();
        // A timeout without any result still ends the session with an empty final.
        assertEquals(List.of("listening:false", "final:"), take());

        voice.startListening("en");
        take();
        voice.stopListening();
        take();
        voice.onResult("{\"text\":\"late\"}");
        // Results after stopListening are dropped.
        assertEquals(List.of(), take());

        voice.startListening("en");
        voice.stopListening();
        voice.startListening("en");
        // Stop reports false, and each start reports false before true even when nothing is
        // running.
        assertEquals(List.of("listening:false", "listening:true", "listening:false", "listening:false", "listening:true"), take());
    }
}
