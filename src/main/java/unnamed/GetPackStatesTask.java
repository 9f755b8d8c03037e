/*
 * Runs one asset pack state query against a remote service. The first completion source goes to
 * GuardedRunnable, and callback is kept for the outcome. work turns the pack names and installed
 * versions into bundles, then calls requestDownloadInfo with the app's package name and a
 * GetPackStatesCallback built from the service's config, its state factory and the adjuster. The
 * reply goes to that callback object, not back through work.
 */
package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GetPackStatesTask extends GuardedRunnable {
    public final TaskCompletionSource callback;
    public final List packNames;
    public final HashMap installedVersions;
    public final PackStatusAdjuster adjuster;
    public final AssetPackServiceImpl service;

    /**
     * The first callback, task, goes to the superclass, and callback is the one that receives
     * results and errors.
     */
    public GetPackStatesTask(AssetPackServiceImpl service, TaskCompletionSource task, List packNames, HashMap installedVersions, TaskCompletionSource callback, PackStatusAdjuster adjuster) {
        super(task);
        this.packNames = packNames;
        this.installedVersions = installedVersions;
        this.callback = callback;
        this.adjuster = adjuster;
        this.service = service;
    }

    @Override
    public final void work() {
        TaskCompletionSource callback = this.callback;
        AssetPackServiceImpl service = this.service;
        List packNames = this.packNames;
        // Pack names and installed versions are converted by AssetPackServiceImpl.moduleNameBundles and AssetPackServiceImpl.installedModulesBundle before the remote call.
        ArrayList moduleNameBundles = AssetPackServiceImpl.moduleNameBundles(packNames);
        try {
            // Nothing is returned here; the reply is handled by the GetPackStatesCallback, which
            // is given callback.
            service.serviceBinding.service.requestDownloadInfo(service.context.getPackageName(), moduleNameBundles, AssetPackServiceImpl.installedModulesBundle(this.installedVersions),
                    new GetPackStatesCallback(service, callback, service.config, service.stateFactory, this.adjuster));
        } catch (RemoteException remoteException) {
            AssetPackServiceImpl.LOGGER.error(remoteException, "getPackStates(%s)", packNames);
            // The exception is logged with the pack names and wrapped, so the failure still
            // reaches callback.
            callback.fail(new RuntimeException(remoteException));
        }
    }
}
