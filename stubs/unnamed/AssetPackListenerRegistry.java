// Play Core asset delivery: the listener registry that turns the pack service's session broadcasts into pack states.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.HashSet;

public final class AssetPackListenerRegistry {
    public static final String ACTION_SESSION_UPDATE = "com.google.android.play.core.assetpacks.receiver.ACTION_SESSION_UPDATE";
    public static final String EXTRA_SESSION_STATE = "com.google.android.play.core.assetpacks.receiver.EXTRA_SESSION_STATE";

    public final Context context;
    public final PackStatusAdjuster adjuster;
    public final Logger logger = new Logger("AssetPackServiceListenerRegistry", 0);
    public final HashSet listeners = new HashSet();
    public BroadcastReceiver receiver;

    public AssetPackListenerRegistry(Context context, PackStatusAdjuster adjuster) {
        this.context = context;
        this.adjuster = adjuster;
    }

    /** Listens for session broadcasts while there are listeners, and stops when there are none. */
    public synchronized void updateRegistration() {
        if (!listeners.isEmpty() && receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    deliver(intent.getBundleExtra(EXTRA_SESSION_STATE));
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_SESSION_UPDATE);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } else if (listeners.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    void deliver(Bundle bundle) {
        if (bundle == null) {
            logger.log(new Object[0], "Empty bundle received from broadcast.");
            return;
        }
        ArrayList<String> packs = bundle.getStringArrayList("pack_names");
        if (packs == null) {
            return;
        }
        ArrayList copy;
        synchronized (this) {
            copy = new ArrayList(listeners);
        }
        for (String pack : packs) {
            AssetPackState state = new AssetPackState(pack, adjuster.adjust(bundle.getInt("status:" + pack), pack),
                    bundle.getInt("error_code:" + pack), bundle.getLong("bytes_downloaded:" + pack),
                    bundle.getLong("total_bytes_to_download:" + pack));
            for (Object listener : copy) {
                ((PackStateListener) listener).onStateUpdate(state);
            }
        }
    }
}
