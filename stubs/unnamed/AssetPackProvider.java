// Play Core asset delivery: the Play Store pack service binding that ContextProviderFactory kind 0 yields.
package unnamed;

import android.content.Context;

public final class AssetPackProvider {
    public final Context context;

    public AssetPackProvider(Context context) {
        this.context = context;
    }
}
