package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GetPackStatesTask extends GuardedRunnable {
    public final TaskCompletionSource callback;
    public final List packNames;
    public final HashMap packStates;
    public final PackStatusAdjuster statusHandler;
    public final AssetPackServiceImpl service;

    /**
     * The first callback goes to the superclass, and callback_ is the one that receives results
     * and errors. synchronizeAggregator is stored as service.
     */
    public GetPackStatesTask(AssetPackServiceImpl synchronizeAggregator, TaskCompletionSource callback, List packNames_, HashMap packStates_, TaskCompletionSource callback_, PackStatusAdjuster statusHandler_) {
        super(callback);
        this.packNames = packNames_;
        this.packStates = packStates_;
        this.callback = callback_;
        this.statusHandler = statusHandler_;
        this.service = synchronizeAggregator;
    }

    @Override
    public final void work() {
        TaskCompletionSource callback = this.callback;
        AssetPackServiceImpl delegate = this.service;
        List packNames_ = this.packNames;
        // Pack names and states are converted by AssetPackServiceImpl.moduleNameBundles and AssetPackServiceImpl.installedModulesBundle before the remote call.
        ArrayList packNamesArrayList = AssetPackServiceImpl.moduleNameBundles(packNames_);
        try {
            delegate.serviceBinding.service.requestDownloadInfo(delegate.context.getPackageName(), packNamesArrayList, AssetPackServiceImpl.installedModulesBundle(this.packStates),
                    new GetPackStatesCallback(delegate, callback, delegate.config, delegate.stateFactory, this.statusHandler));
        } catch (RemoteException remoteException) {
            AssetPackServiceImpl.LOGGER.error(remoteException, "getPackStates(%s)", packNames_);
            callback.fail(new RuntimeException(remoteException));
        }
    }
}
