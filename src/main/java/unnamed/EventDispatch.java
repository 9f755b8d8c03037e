/*
 * Delivers one event map to the handler's event sink when run. The sink is looked up at run time,
 * not when the task is created, so an event that runs after a cancel is silently dropped.
 */
package unnamed;

import java.util.Map;

/** Hands one event to the Dart side, on the main thread; dropped while no one listens. */
public final class EventDispatch implements Runnable {
    public final NuvaniChannelHandler handler;
    public final Map event;

    public EventDispatch(NuvaniChannelHandler handler, Map event, int kind) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void run() {
        // The field is read once into a local, so a cancel that clears it after the null check
        // cannot make the call below hit null.
        EventSink sink = handler.eventSink;
        if (sink != null) {
            sink.success(event);
        }
    }
}
