// Flutter embedding: io.flutter.plugin.common.BinaryMessenger (in-process: messages are plain Java objects).
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class BinaryMessenger {
    /** Handlers on the platform (Java) side, by channel name. */
    public final ConcurrentHashMap<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    /** Handlers on the Dart side (the driver that plays Dart), by channel name. */
    public final ConcurrentHashMap<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();

    /** Sets (or, with null, clears) the platform-side handler for a channel name. */
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Sets (or, with null, clears) the Dart-side handler for a channel name. */
    public void setDartHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** Platform to Dart: a message with no Dart-side handler is answered with null. */
    public void send(String channel, Object message, BinaryReply reply) {
        deliver(dartHandlers.get(channel), message, reply);
    }

    /** Dart to platform: a message with no platform-side handler is answered with null. */
    public void dispatch(String channel, Object message, BinaryReply reply) {
        deliver(handlers.get(channel), message, reply);
    }

    /**
     * Runs the handler at once on the calling thread, and the reply comes back within this call.
     * In Flutter, a message crosses between Java and Dart, and its reply arrives later.
     */
    private static void deliver(BinaryMessageHandler handler, Object message, BinaryReply reply) {
        if (handler != null) {
            handler.onMessage(message, reply != null ? reply : answer -> { });
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    /** Drops every handler (the engine was destroyed). */
    public void clear() {
        handlers.clear();
        dartHandlers.clear();
    }
}
