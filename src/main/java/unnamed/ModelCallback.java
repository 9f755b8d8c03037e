package unnamed;

import com.google.android.play.core.assetpacks.AssetPackState;

/** Kind 3: hands the pack's state out of the pack states to the callback as a status map. */
public final class ModelCallback implements VoiceCallback {
    public final String packName;
    public final VoiceCallback callback;

    public ModelCallback(String packName, int kind, VoiceCallback callback) {
        this.packName = packName;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object states) {
        AssetPackState state = (AssetPackState) ((AssetPackStates) states).packStates.get(packName);
        callback.invoke(VoskModelManager.buildPackStatus(packName, state));
        return null;
    }
}
