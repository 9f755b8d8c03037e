// Flutter embedding: io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler.
package unnamed;

public interface BinaryMessageHandler {
    void onMessage(Object message, BinaryReply reply);
}
