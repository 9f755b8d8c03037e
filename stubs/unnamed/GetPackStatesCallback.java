// Play Core asset delivery: the getPackStates service callback (completes the task with AssetPackStates).
package unnamed;

import android.os.Bundle;

public final class GetPackStatesCallback extends ServiceCallback {
    public final ConfigRecord config;
    public final PackStateFactory packStateFactory;
    public final PackStatusAdjuster adjuster;

    public GetPackStatesCallback(AssetPackServiceImpl service, TaskCompletionSource callbackHandler, ConfigRecord config, PackStateFactory packStateFactory, PackStatusAdjuster adjuster) {
        super(service, callbackHandler);
        this.config = config;
        this.packStateFactory = packStateFactory;
        this.adjuster = adjuster;
    }

    @Override
    public void onResult(Bundle result, Bundle extras) {
        super.onResult(result, extras);
        callbackHandler.complete(AssetPackStates.fromBundle(result, config, packStateFactory, adjuster));
    }
}
