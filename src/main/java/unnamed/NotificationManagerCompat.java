/*
 * Wraps the system notification service, which is fetched once in the constructor and reused
 * afterwards; the field may be null when the context offers no such service.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    public final NotificationManager notificationManager;

    /**
     * Looks up the NotificationManager once, at construction, from the given context.
     */
    public NotificationManagerCompat(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
