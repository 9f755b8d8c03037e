/*
 * Runs one of two background jobs chosen by mode. Mode 0 exchanges an authorization code for
 * tokens, stores the refresh token and account email through MicrosoftAuth, caches the access
 * token with its expiry, and posts the outcome to the callback on the main handler. Any other mode
 * starts brief processing through NotificationHelper; if that throws, the shared in-progress flag
 * is cleared and the finisher runs so the caller still gets completion.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public final class SignInOrBriefTask implements Runnable {
    /**
     * The payload and callback fields are untyped; run casts them by mode, to a verifier string
     * and MethodResult in mode 0, and to a data map and Finisher otherwise.
     */
    public final int mode;
    public final Context context;
    public final String code;
    public final Object payload;
    public final Object callback;

    public SignInOrBriefTask(Context context, String code, Object payload, Object callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.code = code;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    String verifier = (String) this.payload;
                    MethodResult callback = (MethodResult) this.callback;
                    Handler mainHandler = MicrosoftAuth.mainHandler;
                    try {
                        String clientId = MicrosoftAuth.getClientId(this.context);
                        // Authorization-code grant form. The code_verifier must match the
                        // challenge, and redirect_uri the one, sent with the original authorization
                        // request.
                        Map<String, String> form = MapUtils.mapOf(new ChannelSpec("client_id", clientId), new ChannelSpec("grant_type", "authorization_code"), new ChannelSpec("code", this.code), new ChannelSpec("redirect_uri", MicrosoftAuth.AUTH_REDIRECT), new ChannelSpec("code_verifier", verifier), new ChannelSpec("scope", "offline_access User.Read Mail.Read"));
                        // A failure here or in any later step, including a missing token field
                        // that makes getString throw, lands in the catch and posts result code 12
                        // with the exception.
                        JSONObject tokens = MicrosoftAuth.requestToken(this.context, form, "sign-in");

                        String accessToken = tokens.getString("access_token");
                        String refreshToken = tokens.getString("refresh_token");
                        String email = MicrosoftAuth.fetchAccountEmail(this.context, accessToken);
                        MicrosoftAuth.saveAccount(this.context, refreshToken, email);
                        MicrosoftAuth.cachedAccessToken = tokens.getString("access_token");
                        // Expiry in milliseconds: expires_in defaults to 3600 seconds, so without
                        // that field the token counts as valid for 3,600,000 ms from now.
                        MicrosoftAuth.accessTokenExpiry = System.currentTimeMillis() + (tokens.optLong("expires_in", 3600L) * 1000);
                        // Code 11 carries the account email on success.
                        mainHandler.post(new ResultPost(callback, 11, email));
                    } catch (Exception e) {
                        Log.w("NuvaniMs", "sign-in failed: " + e.getClass().getSimpleName());
                        mainHandler.post(new ResultPost(callback, 12, e));
                    } finally {
                        // Cleared in finally, so the flag is reset whether sign-in succeeded or
                        // failed.
                        MicrosoftAuth.authResultHandled = false;
                    }
                    return;
                }

            default:
                {
                    Map<String, String> data = (Map) this.payload;
                    Finisher finisher = (Finisher) this.callback;
                    try {
                        NotificationHelper.scheduleProcessing(this.context, this.code, data, finisher);
                    } catch (Exception e) {
                        Log.w("NuvaniBrief", "brief failed to start: " + e.getClass().getSimpleName());
                        // Processing never started, so the in-progress flag is cleared before the
                        // finisher runs.
                        NotificationHelper.inProgress.set(false);
                        finisher.execute();
                    }
                    return;
                }
        }
    }
}
