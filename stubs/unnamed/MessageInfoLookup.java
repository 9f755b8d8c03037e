// Protobuf-lite: MessageInfoFactory, finds the layout of a message class.
package unnamed;

public interface MessageInfoLookup {
    MessageLayout infoFor(Class messageType);
}
