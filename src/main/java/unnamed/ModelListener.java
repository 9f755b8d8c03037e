/*
 * Listens to pack state updates, ignores those for other packs and passes each matching state to
 * the callback through buildPackStatus. After forwarding a final state it unregisters the listener
 * held in holder.value, which the caller must have set. The callback therefore receives that last
 * state before updates stop.
 */
package unnamed;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.norvovel.nuvani.MainActivity;

import kotlin.jvm.functions.Function1;

/**
 * Follows one voice model pack's download: every state of that pack goes to the callback as a
 * status map. Once the download has ended (completed, failed, cancelled or not installed) the
 * listener removes itself.
 */
public final class ModelListener implements PackStateListener {
    public final String packName;
    public final Function1 callback;
    public final ListenerHolder holder;
    public final AssetPackManagerImpl manager;

    public ModelListener(String packName, Function1 callback, MainActivity activity, ListenerHolder holder,
            AssetPackManagerImpl manager) {
        this.packName = packName;
        this.callback = callback;
        this.holder = holder;
        this.manager = manager;
    }

    @Override
    public void onStateUpdate(AssetPackState state) {
        if (!packName.equals(state.name)) {
            return;
        }
        callback.invoke(VoskModelManager.buildPackStatus(packName, state));
        // Only statuses 4, 5, 6 and 8 end the listening; every other status keeps the listener
        // registered.
        if (state.status == 4 || state.status == 5 || state.status == 6 || state.status == 8) {
            manager.unregisterListener((ModelListener) holder.value);
        }
    }
}
