// Flutter embedding: EventChannel.IncomingStreamRequestHandler (serves "listen"/"cancel" for a stream handler).
package unnamed;

import android.util.Log;

public final class IncomingStreamRequestHandler implements BinaryMessageHandler {
    public final MethodChannel channel;
    public final StreamHandler handler;
    public EventSink activeSink;

    public IncomingStreamRequestHandler(MethodChannel channel, StreamHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(Object message, BinaryReply reply) {
        MethodCall call = (MethodCall) message;
        try {
            if ("listen".equals(call.method)) {
                // If the old stream's onCancel throws, this listen fails with an error reply;
                // Flutter instead logs that failure and goes on to start the new stream.
                if (activeSink != null) {
                    // A second listen first cancels the running stream, as EventChannel does.
                    handler.onCancel(null);
                }
                EventSink sink = new EventSink() {
                    @Override
                    public void success(Object event) {
                        // A sink that was cancelled or replaced sends nothing.
                        if (activeSink == this) {
                            channel.messenger.send(channel.name, event, null);
                        }
                    }
                };
                activeSink = sink;
                handler.onListen(call.arguments, sink);
                reply.reply(new Object[] {"success", null});
            } else if ("cancel".equals(call.method)) {
                if (activeSink == null) {
                    reply.reply(new Object[] {"error", "error", "No active stream to cancel", null});
                    return;
                }
                activeSink = null;
                handler.onCancel(call.arguments);
                reply.reply(new Object[] {"success", null});
            } else {
                reply.reply(null);
            }
        } catch (RuntimeException e) {
            Log.e("EventChannel#" + channel.name, "Failed to handle " + call.method, e);
            activeSink = null;
            reply.reply(new Object[] {"error", "error", e.getMessage(), null});
        }
    }
}
