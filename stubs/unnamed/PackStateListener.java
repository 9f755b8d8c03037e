// Play Core asset delivery: AssetPackStateUpdateListener.
package unnamed;

import com.google.android.play.core.assetpacks.AssetPackState;

public interface PackStateListener {
    void onStateUpdate(AssetPackState state);
}
