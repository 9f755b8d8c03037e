// Flutter embedding: io.flutter.plugin.common.EventChannel.EventSink.
package unnamed;

public interface EventSink {
    void success(Object event);
}
