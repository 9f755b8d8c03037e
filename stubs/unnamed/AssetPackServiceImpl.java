// Play Core asset delivery: AssetPackServiceImpl, the Play Store's pack service; there is no Play Store here, so every call answers API_NOT_AVAILABLE.
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AssetPackServiceImpl implements AssetPackService {
    public static final int API_NOT_AVAILABLE = -5;

    public final Context context;
    public final ConfigRecord config;
    public final PackStateFactory stateFactory;

    public static final Logger LOGGER = new Logger("AssetPackServiceImpl", 1);
    /** The connection to the Play Store's pack service (serviceBinding.service is the bound service; null, unbound, here). */
    public final ServiceBinding serviceBinding = new ServiceBinding();

    /** Pack names as the service takes them: one bundle with "module_name" each. */
    public static ArrayList moduleNameBundles(List packNames) {
        ArrayList bundles = new ArrayList(packNames.size());
        for (Object name : packNames) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", (String) name);
            bundles.add(bundle);
        }
        return bundles;
    }

    /** Installed pack versions as the service takes them, under "installed_asset_module". */
    public static Bundle installedModulesBundle(Map packVersions) {
        ArrayList<Bundle> installed = new ArrayList<>();
        for (Object o : packVersions.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Bundle bundle = new Bundle();
            bundle.putString("installed_asset_module_name", (String) entry.getKey());
            bundle.putLong("installed_asset_module_version", ((Number) entry.getValue()).longValue());
            installed.add(bundle);
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("installed_asset_module", installed);
        return extras;
    }

    public AssetPackServiceImpl(Context context, ConfigRecord config, PackStateFactory stateFactory) {
        this.context = context;
        this.config = config;
        this.stateFactory = stateFactory;
    }

    private static Task unavailable() {
        TaskImpl task = new TaskImpl();
        task.setException(new AssetPackDownloadException(API_NOT_AVAILABLE));
        return task;
    }

    @Override
    public void cancelDownloads(List packNames) {
    }

    @Override
    public Task startDownload(ArrayList packNames, HashMap installedVersions) {
        return unavailable();
    }

    @Override
    public Task getChunkFileDescriptor(int sessionId, int chunkNumber, String packName, String sliceId) {
        return unavailable();
    }

    @Override
    public Task getPackStates(List packNames, PackStatusAdjuster adjuster, HashMap installedVersions) {
        return unavailable();
    }

    @Override
    public void notifySessionFailed(int sessionId) {
    }

    @Override
    public void keepAlive() {
    }

    @Override
    public void removePack(String packName) {
    }

    @Override
    public void notifyModuleCompleted(int sessionId, String packName) {
    }

    @Override
    public Task syncPacks(HashMap installedVersions) {
        return unavailable();
    }

    @Override
    public void notifyChunkTransferred(int sessionId, int chunkNumber, String packName, String sliceId) {
    }
}
