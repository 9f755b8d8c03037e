package unnamed;

import com.google.android.play.core.assetpacks.bn;
import com.norvovel.nuvani.MainActivity;

/**
 * Follows one voice model pack's download: every state of that pack goes to the callback as a
 * status map. Once the download has ended (completed, failed, cancelled or not installed) the
 * listener removes itself.
 */
public final class ModelListener implements PackStateListener {
    public final String packName;
    public final VoiceCallback callback;
    public final ListenerHolder holder;
    public final ModelService manager;

    public ModelListener(String packName, VoiceCallback callback, MainActivity activity, ListenerHolder holder,
            ModelService manager) {
        this.packName = packName;
        this.callback = callback;
        this.holder = holder;
        this.manager = manager;
    }

    @Override
    public void onStateUpdate(bn state) {
        if (!packName.equals(state.a)) {
            return;
        }
        callback.invoke(VoskModelManager.buildPackStatus(packName, state));
        if (state.b == 4 || state.b == 5 || state.b == 6 || state.b == 8) {
            manager.unregisterListener((ModelListener) holder.value);
        }
    }
}
