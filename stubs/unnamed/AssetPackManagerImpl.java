// Play Core asset delivery: AssetPackManagerImpl (fetch, listeners, pack locations and removal over the pack service).
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AssetPackManagerImpl {
    public final Context context;
    /** Gives the pack service (an AssetPackService). */
    public final DoubleCheck serviceProvider;
    public final PackStorage storage;
    public final AssetPackListenerRegistry state;
    /** Gives the background Executor. */
    public final DoubleCheck executorProvider;

    public AssetPackManagerImpl(Context context, DoubleCheck serviceProvider, PackStorage storage, DoubleCheck executorProvider) {
        this.context = context;
        this.serviceProvider = serviceProvider;
        this.storage = storage;
        this.executorProvider = executorProvider;
        this.state = new AssetPackListenerRegistry(context, new ModuleHolder(21, this));
    }

    /** Starts downloading the packs; the task gives their states at the start. */
    public Task fetch(List packNames) {
        return ((AssetPackService) serviceProvider.get()).startDownload(new ArrayList(packNames), storage.packVersions());
    }

    public synchronized void unregisterListener(PackStateListener listener) {
        synchronized (state) {
            state.logger.log(new Object[0], "unregisterListener");
            state.listeners.remove(listener);
            state.updateRegistration();
        }
    }

    /** Where the installed pack lies, or null when it is not installed. */
    public AssetPackLocation getPackLocation(String packName) {
        return storage.location(packName);
    }

    /** A pack reported complete but missing from storage counts as not installed. */
    public int adjustStatus(int status, String packName) {
        if (status == 4 && storage.installedVersion(packName) < 0) {
            return 8;
        }
        return status;
    }
}
