// Firebase (DataCollectionConfigStorage): the app's data collection setting.
package unnamed;

import android.content.Context;

public final class AppSettings {
    public final Context context;
    public boolean dataCollectionEnabled = true;

    public AppSettings(Context context) {
        this.context = context;
    }
}
