// Flutter embedding: io.flutter.plugin.common.MethodChannel (and the name/messenger an EventChannel is made of).
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets (or, with null, clears) the handler for method calls sent on this channel's name. */
    public void setHandler(MethodCallHandler handler) {
        // Calls and replies travel here as the MethodCall object and Object[] envelopes with no
        // codec, whereas Flutter encodes both into ByteBuffers with the channel's MethodCodec.
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = (MethodCall) message;
            try {
                handler.onMethodCall(call, new MethodResult() {
                    @Override
                    public void success(Object result) {
                        reply.reply(new Object[] {"success", result});
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(new Object[] {"error", errorCode, errorMessage, errorDetails});
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (Exception e) {
                // Any Exception is caught here, while Flutter's handler catches RuntimeException;
                // the stack trace is sent as the details element, where Flutter leaves details
                // null and sends the trace in a separate field.
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                reply.reply(new Object[] {"error", "error", e.getMessage(), trace.toString()});
            }
        });
    }

    /**
     * What the Dart side does: sends a call on this channel's name and hands the answer (success,
     * error or not implemented) to the given result.
     */
    public void call(String method, Object arguments, MethodResult answer) {
        messenger.dispatch(name, new MethodCall(method, arguments), reply -> {
            if (reply == null) {
                answer.notImplemented();
                return;
            }
            Object[] envelope = (Object[]) reply;
            if ("success".equals(envelope[0])) {
                answer.success(envelope[1]);
            } else {
                answer.error((String) envelope[1], (String) envelope[2], envelope[3]);
            }
        });
    }
}
