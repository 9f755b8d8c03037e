/*
 * Turns a batch of asset pack states into the status map of the one pack it was built for, hands
 * that map to the callback and always returns null.
 */
package unnamed;

import com.google.android.play.core.assetpacks.AssetPackState;

import kotlin.jvm.functions.Function1;

/** Kind 3: hands the pack's state out of the pack states to the callback as a status map. */
public final class ModelCallback implements Function1 {
    public final String packName;
    public final Function1 callback;

    public ModelCallback(String packName, int kind, Function1 callback) {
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
