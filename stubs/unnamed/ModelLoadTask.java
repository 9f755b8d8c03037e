// Play Core asset delivery: the manager's first-listener task (kind 0 syncs packs: drops installed packs the service calls outdated).
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

public final class ModelLoadTask implements Runnable {
    public final AssetPackManagerImpl manager;
    public final int kind;

    public ModelLoadTask(AssetPackManagerImpl manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        Task outdated = ((AssetPackService) manager.serviceProvider.get()).syncPacks(manager.storage.packVersions());
        outdated.addOnSuccessListener((Executor) manager.executorProvider.get(), result -> {
            for (Object pack : (List) result) {
                manager.storage.removePack((String) pack);
            }
        });
    }
}
