// Play Core asset delivery: the base of AssetPackServiceImpl's service callbacks (logs the answer; subclasses then complete the task).
package unnamed;

import android.os.Bundle;

public class ServiceCallback {
    public final AssetPackServiceImpl service;
    public final TaskCompletionSource callbackHandler;

    public ServiceCallback(AssetPackServiceImpl service, TaskCompletionSource callbackHandler) {
        this.service = service;
        this.callbackHandler = callbackHandler;
    }

    public void onResult(Bundle result, Bundle extras) {
        AssetPackServiceImpl.LOGGER.log(new Object[0], "onResult");
    }
}
