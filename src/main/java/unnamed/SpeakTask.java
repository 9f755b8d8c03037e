package unnamed;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Kind 0 speaks the call's "text" (in the call's "language", a BCP 47 tag, when given) with
 * Android's TextToSpeech and answers once the utterance has ended or "stopSpeaking" stopped it.
 * While it speaks, the handler keeps the session so "stopSpeaking" can end it.
 */
public final class SpeakTask implements Finisher {
    public final NuvaniChannelHandler handler;
    public final MethodCall call;

    public SpeakTask(NuvaniChannelHandler handler, int kind, MethodCall call) {
        this.handler = handler;
        this.call = call;
    }

    @Override
    public Object execute() {
        String text = (String) call.argument("text");
        String language = (String) call.argument("language");
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        CountDownLatch ready = new CountDownLatch(1);
        int[] initStatus = {TextToSpeech.ERROR};
        TextToSpeech tts = new TextToSpeech(handler.context, status -> {
            initStatus[0] = status;
            ready.countDown();
        });
        try {
            try {
                if (!ready.await(10, TimeUnit.SECONDS) || initStatus[0] != TextToSpeech.SUCCESS) {
                    throw new IllegalStateException("tts_unavailable");
                }
                if (language != null) {
                    tts.setLanguage(Locale.forLanguageTag(language));
                }
                CountDownLatch done = new CountDownLatch(1);
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        done.countDown();
                    }

                    @Override
                    public void onError(String utteranceId) {
                        done.countDown();
                    }

                    @Override
                    public void onStop(String utteranceId, boolean interrupted) {
                        done.countDown();
                    }
                });
                SpeechSession session = new SpeechSession(done, tts);
                handler.speechSession = session;
                try {
                    if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, new Bundle(), "nuvani-speak") != TextToSpeech.SUCCESS) {
                        throw new IllegalStateException("tts_failed");
                    }
                    // Bounded by the time the text could take at a slow pace, so a lost
                    // end-of-utterance event cannot hold the task queue for good.
                    done.await(30 + text.length() / 5, TimeUnit.SECONDS);
                } finally {
                    if (handler.speechSession == session) {
                        handler.speechSession = null;
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } finally {
            tts.shutdown();
        }
        return null;
    }
}
