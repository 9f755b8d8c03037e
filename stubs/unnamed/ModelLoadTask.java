// Play Core asset delivery: the manager's first-listener task (kind 0 syncs packs: drops installed packs the service calls outdated).
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

public final class ModelLoadTask implements Runnable {
    public final ModelService manager;
    public final int kind;

    public ModelLoadTask(ModelService manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        ModelService m = manager;
        PendingResult outdated = ((AssetPackService) m.serviceProvider.get()).syncPacks(m.storage.packVersions());
        outdated.addOnSuccessListener((Executor) m.executorProvider.get(), result -> {
            for (Object pack : (List) result) {
                m.storage.removePack((String) pack);
            }
        });
    }
}
