// kotlinx.coroutines.android.HandlerContext: a dispatcher that posts to an Android Handler.
package unnamed;

import android.os.Handler;

public class HandlerOwner {
    public final Handler handler;

    public HandlerOwner(Handler handler) {
        this.handler = handler;
    }
}
