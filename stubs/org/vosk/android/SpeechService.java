// Vosk Android (org.vosk.android.SpeechService): records the microphone and feeds the recognizer on a thread, posting its events to the main thread as the library does.
package org.vosk.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import org.vosk.Recognizer;

import java.io.IOException;

public class SpeechService {
    private static final float BUFFER_SIZE_SECONDS = 0.2f;

    private final Recognizer recognizer;
    private final int sampleRate;
    private final int bufferSize;
    private final AudioRecord recorder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecognizerThread recognizerThread;

    public SpeechService(Recognizer recognizer, float sampleRate) throws IOException {
        this.recognizer = recognizer;
        this.sampleRate = (int) sampleRate;
        this.bufferSize = Math.round(this.sampleRate * BUFFER_SIZE_SECONDS);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, this.sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        } catch (RuntimeException e) {
            throw new IOException("Failed to initialize recorder. Microphone might be already in use.", e);
        }
        if (record.getState() == AudioRecord.STATE_UNINITIALIZED) {
            record.release();
            throw new IOException("Failed to initialize recorder. Microphone might be already in use.");
        }
        this.recorder = record;
    }

    /**
     * Vosk also offers startListening with a timeout that ends in onTimeout, plus setPause and
     * reset; this stub has none of these, so onTimeout is never called.
     */
    public boolean startListening(RecognitionListener listener) {
        if (recognizerThread != null) {
            return false;
        }
        recognizerThread = new RecognizerThread(listener);
        recognizerThread.start();
        return true;
    }

    private boolean stopRecognizerThread() {
        if (recognizerThread == null) {
            return false;
        }
        try {
            recognizerThread.interrupt();
            recognizerThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recognizerThread = null;
        return true;
    }

    /** Stops recording; the final result follows on the main thread. */
    public boolean stop() {
        return stopRecognizerThread();
    }

    /** Stops recording and drops the final result. */
    public boolean cancel() {
        if (recognizerThread != null) {
            recognizerThread.paused = true;
        }
        return stopRecognizerThread();
    }

    /** Releases the recorder; the service cannot listen again. */
    public void shutdown() {
        recorder.release();
    }

    private final class RecognizerThread extends Thread {
        private final RecognitionListener listener;
        volatile boolean paused;

        RecognizerThread(RecognitionListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            recorder.startRecording();
            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                recorder.stop();
                IOException ioe = new IOException("Failed to start recording. Microphone might be already in use.");
                mainHandler.post(() -> listener.onError(ioe));
            }
            short[] buffer = new short[bufferSize];
            long started = System.nanoTime();
            long samples = 0;
            while (!interrupted()) {
                int nread = recorder.read(buffer, 0, buffer.length);
                if (paused) {
                    continue;
                }
                if (nread < 0) {
                    RuntimeException e = new RuntimeException("error reading audio buffer");
                    mainHandler.post(() -> listener.onError(e));
                    break;
                }
                if (recognizer.acceptWaveForm(buffer, nread)) {
                    String result = recognizer.getResult();
                    mainHandler.post(() -> listener.onResult(result));
                } else {
                    String partial = recognizer.getPartialResult();
                    mainHandler.post(() -> listener.onPartialResult(partial));
                }
                // A microphone gives audio in real time; a recorder that answers at once is paced
                // to that rate.
                samples += nread > 0 ? nread : buffer.length;
                // This wait is not in Vosk, whose reads block on the microphone. At 16000 Hz each
                // 3200-sample read (0.2 s) becomes due 0.2 s after the previous one. A read of 0
                // counts as a full buffer, so the schedule still moves forward.
                long due = started + samples * 1_000_000_000L / sampleRate;
                long wait = (due - System.nanoTime()) / 1_000_000L;
                if (wait > 0) {
                    try {
                        Thread.sleep(wait);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            recorder.stop();
            if (!paused) {
                String finalResult = recognizer.getFinalResult();
                mainHandler.post(() -> listener.onFinalResult(finalResult));
            }
        }
    }
}
