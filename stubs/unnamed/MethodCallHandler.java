// Flutter embedding: io.flutter.plugin.common.MethodChannel.MethodCallHandler; a thrown exception is answered as an error.
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result) throws Exception;
}
