// Play Core asset delivery: AssetPackStateUpdateListener.
package unnamed;

import com.google.android.play.core.assetpacks.bn;

public interface PackStateListener {
    void onStateUpdate(bn state);
}
