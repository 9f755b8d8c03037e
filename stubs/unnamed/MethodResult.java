// Flutter embedding: io.flutter.plugin.common.MethodChannel.Result (the answer to one method call).
package unnamed;

public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
