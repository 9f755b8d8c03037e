// Play Core asset delivery: the base of AssetPackServiceImpl's service callbacks (logs the answer; subclasses then complete the task).
package unnamed;

import android.os.Bundle;

public class ServiceCallback {
    public final ChunkRequest request;
    public final ChunkCallbackHandler callbackHandler;

    public ServiceCallback(ChunkRequest request, ChunkCallbackHandler callbackHandler) {
        this.request = request;
        this.callbackHandler = callbackHandler;
    }

    public void onResult(Bundle result, Bundle extras) {
        ChunkRequest.LOGGER.log(new Object[0], "onResult");
    }
}
