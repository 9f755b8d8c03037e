/*
 * Connects the event channel's listen and cancel calls to NuvaniChannelHandler.eventSink, the
 * field EventDispatch reads before each send. The field holds the sink while the Dart side listens
 * and is null after a cancel.
 */
package unnamed;

/** The event channel's stream handler: events go to the Dart side while it listens. */
public final class EventStreamHandler implements StreamHandler {
    public final NuvaniChannelHandler handler;

    public EventStreamHandler(int kind, NuvaniChannelHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        handler.eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        handler.eventSink = null;
    }
}
