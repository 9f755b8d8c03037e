// Vosk (org.vosk.Recognizer): turns audio into text JSON. Stand-in: it has no acoustic model, so it hears no words and its results carry empty text.
package org.vosk;

import java.io.IOException;

public class Recognizer implements AutoCloseable {
    public final Model model;
    public final float sampleRate;

    public Recognizer(Model model, float sampleRate) throws IOException {
        if (model == null) {
            throw new IOException("Failed to create a recognizer");
        }
        this.model = model;
        this.sampleRate = sampleRate;
    }

    /**
     * The mode is ignored here; Vosk passes it to the native endpointer. The sample rate is also
     * only stored, while Vosk's recognizer uses it to read the audio.
     */
    public void setEndpointerMode(int mode) {
    }

    /** True when an utterance ended with this audio; with no words heard, none ends. */
    public boolean acceptWaveForm(short[] data, int len) {
        return false;
    }

    public String getResult() {
        return "{\n  \"text\" : \"\"\n}";
    }

    public String getPartialResult() {
        return "{\n  \"partial\" : \"\"\n}";
    }

    public String getFinalResult() {
        return "{\n  \"text\" : \"\"\n}";
    }

    @Override
    public void close() {
    }
}
