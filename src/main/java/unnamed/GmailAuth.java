/*
 * Three Gmail authorization actions for the platform channel: get an access token, clear a cached
 * token, and revoke access. Each call answers its MethodResult once. The answer is either given
 * directly or, when the consent screen is started, left in authCallback for the activity result.
 * Every PackException becomes a "gmail_auth" error whose message is the status code.
 */
package unnamed;

import android.content.Context;
import android.content.IntentSender;

import com.norvovel.nuvani.MainActivity;

import java.util.Collections;
import java.util.List;

/**
 * Gmail access through the Play services authorization client: an access token for reading
 * mail, asked for with the consent screen when interactive (its result arrives in
 * MainActivity.onActivityResult, request code 4712, which answers authCallback), or silently.
 * Errors come as "gmail_auth" with the status code, or consent_required / no_activity.
 */
public abstract class GmailAuth {
    /**
     * This single read-only scope is the one both requested and revoked.
     */
    public static final List SCOPES = Collections.singletonList("https://www.googleapis.com/auth/gmail.readonly");

    /** The result waiting for the consent screen, answered by MainActivity. */
    public static MethodResult authCallback;

    public static void fetchToken(Context ctx, MainActivity activity, boolean interactive, MethodResult result) {
        AuthorizationResult grant;
        try {
            // The grant either needs no user step (resolution is null) or carries a resolution
            // that must be shown to the user.
            grant = AuthorizationClient.init(ctx).authorize(SCOPES);
        } catch (PackException e) {
            result.error("gmail_auth", String.valueOf(e.status.code), null);
            return;
        }
        // No consent is needed, so the grant's account value is sent straight back as the success
        // value.
        if (grant.resolution == null) {
            result.success(grant.account);
            return;
        }
        // Consent is needed: only an interactive call with a screen can show it.
        if (!interactive) {
            result.error("gmail_auth", "consent_required", null);
            return;
        }
        if (activity == null) {
            result.error("gmail_auth", "no_activity", null);
            return;
        }
        // Stored before the screen starts so MainActivity can find it when the result arrives. A
        // second interactive call made before that overwrites the stored result.
        authCallback = result;
        try {
            activity.startIntentSenderForResult(grant.resolution.getIntentSender(), 4712, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // The screen never started, so no activity result will answer this; clearing the field
            // keeps MainActivity from answering it a second time.
            authCallback = null;
            result.error("gmail_auth", e.getClass().getSimpleName(), null);
        }
    }

    public static void clearToken(Context ctx, String token, MethodResult result) {
        try {
            AuthorizationClient.init(ctx).clearToken(token);
            result.success(null);
        } catch (PackException e) {
            result.error("gmail_auth", String.valueOf(e.status.code), null);
        }
    }

    public static void revokeAccess(Context ctx, String email, MethodResult result) {
        try {
            AuthorizationClient.init(ctx).revokeAccess(email, SCOPES);
            result.success(null);
        } catch (PackException e) {
            result.error("gmail_auth", String.valueOf(e.status.code), null);
        }
    }
}
