// Play Core asset delivery: the local-testing pack source (packs from a folder) that ContextProviderFactory kind 1 yields.
package unnamed;

import android.content.Context;

public final class FileProvider {
    public final Context context;

    public FileProvider(Context context) {
        this.context = context;
    }
}
