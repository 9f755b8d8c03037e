// Play Core asset delivery: the manager's removePack runnable (kind 2): deletes the pack from storage and tells the service.
package unnamed;

import java.io.IOException;

public final class RemoveTask implements Runnable {
    public final AssetPackManagerImpl manager;
    public final String packName;
    public final TaskCompletionSource done;
    public final int kind;

    public RemoveTask(AssetPackManagerImpl manager, String packName, TaskCompletionSource done, int kind) {
        this.manager = manager;
        this.packName = packName;
        this.done = done;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (manager.storage.removePack(packName)) {
            ((AssetPackService) manager.serviceProvider.get()).removePack(packName);
            done.complete(null);
        } else {
            done.fail(new IOException("Failed to remove pack " + packName));
        }
    }
}
