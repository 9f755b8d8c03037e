// Play services Identity: AuthorizationResult (the granted access token, named account here, or the consent screen to show first).
package unnamed;

import android.app.PendingIntent;

public final class AuthorizationResult {
    /** The access token granted for the account, or null while consent is needed. */
    public final String account;
    /** The consent screen to show when access is not granted yet, else null. */
    public final PendingIntent resolution;

    public AuthorizationResult(String account, PendingIntent resolution) {
        this.account = account;
        this.resolution = resolution;
    }
}
