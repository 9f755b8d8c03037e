// Firebase (DataCollectionConfigStorage): the app's data collection setting.
package unnamed;

import android.content.Context;

public final class AppSettings {
    public final Context context;

    public AppSettings(Context context) {
        this.context = context;
    }
}
