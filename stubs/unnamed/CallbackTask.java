// AndroidX profileinstaller: the task DeviceProfileWriter.result posts to its executor, handing a result to the diagnostics.
package unnamed;

import java.io.Serializable;

public final class CallbackTask implements Runnable {
    public final SpeechRecognizerHelper writer;
    public final int code;
    public final Serializable data;

    public CallbackTask(SpeechRecognizerHelper writer, int code, Serializable data) {
        this.writer = writer;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // The profile writer keeps its diagnostics in onPartial.
        ((InstallDiagnostics) writer.onPartial).onResultReceived(code, data);
    }
}
