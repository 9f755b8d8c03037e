// Flutter embedding: io.flutter.plugin.common.MethodChannel.MethodCallHandler; a thrown exception is answered as an error.
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(CacheOwner call, MethodResult result) throws Exception;
}
