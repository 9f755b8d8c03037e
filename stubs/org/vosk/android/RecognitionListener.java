// Vosk Android (org.vosk.android.RecognitionListener): the events of a SpeechService, delivered on the main thread.
package org.vosk.android;

public interface RecognitionListener {
    void onPartialResult(String hypothesis);

    void onResult(String hypothesis);

    void onFinalResult(String hypothesis);

    void onError(Exception exception);

    void onTimeout();
}
