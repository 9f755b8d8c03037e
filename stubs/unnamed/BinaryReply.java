// Flutter embedding: io.flutter.plugin.common.BinaryMessenger.BinaryReply.
package unnamed;

public interface BinaryReply {
    void reply(Object answer);
}
