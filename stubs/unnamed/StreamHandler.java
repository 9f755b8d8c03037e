// Flutter embedding: io.flutter.plugin.common.EventChannel.StreamHandler.
package unnamed;

public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
}
