package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.concurrent.CountDownLatch;

/** One utterance being spoken: the engine, and the latch that opens when it ends or is stopped. */
public final class SpeechSession {
    public final CountDownLatch latch;
    public final TextToSpeech tts;

    public SpeechSession(CountDownLatch latch, TextToSpeech tts) {
        this.latch = latch;
        this.tts = tts;
    }
}
