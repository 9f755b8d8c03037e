package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Sends one voice event to the Dart side through the handler's event channel. The kind names the
 * event: 0 voice model pack status (a status map), 1 partial text, 2 final text, 3 error code,
 * 4 listening on/off. The event is a map {"type": ..., "value": ...}.
 */
public final class SpeechCallback implements Function1 {
    public final NuvaniChannelHandler handler;
    public final int kind;

    public SpeechCallback(NuvaniChannelHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        String type;
        switch (kind) {
            case 0:
                type = "voiceModel";
                break;
            case 1:
                type = "voicePartial";
                break;
            case 2:
                type = "voiceFinal";
                break;
            case 3:
                type = "voiceError";
                break;
            default:
                type = "voiceListening";
                break;
        }
        Map event = new LinkedHashMap();
        event.put("type", type);
        event.put("value", value);
        handler.dispatchEvent(event);
        return null;
    }
}
