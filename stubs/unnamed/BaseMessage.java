// Protobuf-lite: MessageLite as a message's default instance (no members are called here).
package unnamed;

public interface BaseMessage {
}
