/*
 * Runs a Microsoft sign-in with PKCE and keeps the resulting account on the device. startSignIn
 * builds the authorize URL, stores the verifier, state and callback in static fields and opens a
 * browser. requestToken posts form parameters to the token endpoint and turns rejected grants into
 * InvalidGrantException. fetchAccountEmail reads the signed-in address from Graph, and both
 * network calls log each response through recordRequest. saveAccount, loadAccount and clearAccount
 * keep the refresh token and account in an encrypted no-backup file tied to the nuvani_ms_v1
 * alias, whose keystore entry clearAccount also deletes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import com.norvovel.nuvani.MainActivity;
import com.nuvani.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class MicrosoftAuth {
    // The one redirect URI: the token exchange must send the same one the authorize request did.
    public static final String AUTH_REDIRECT = "com.nuvani://oauth2/microsoft";

    // PKCE verifier and CSRF state for the in-flight authorization request.
    public static String codeVerifier = null;
    public static String authState = null;
    public static MethodResult authCallback = null;
    /**
     * Set from elapsedRealtime, a monotonic clock that wall-clock changes do not shift; it is
     * reset together with authResultHandled on every new request.
     */
    public static long authStartTime = 0;
    public static boolean authResultHandled = false;
    /**
     * One shared generator supplies both the verifier bytes and the state bytes.
     */
    public static final SecureRandom random = new SecureRandom();

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void startSignIn(Context context, MainActivity activity,
                                    MethodResult result) throws NoSuchAlgorithmException {
        String clientId = getClientId(context);
        // The client id is trimmed first, so a resource that holds only whitespace also yields
        // not_configured; this check runs before the activity check.
        if (clientId.isEmpty()) {
            result.error("ms_auth", "not_configured", null);
            return;
        }
        if (activity == null) {
            result.error("ms_auth", "no_activity", null);
            return;
        }
        // A pending request is superseded by this one.
        if (authCallback != null) {
            // The earlier callback is resolved on the main thread through SupersededSignIn(5, ...)
            // before its slot is overwritten below.
            mainHandler.post(new SupersededSignIn(5, authCallback));
        }
        // High-entropy verifier + challenge = base64url(SHA256(verifier)).
        byte[] verifier = new byte[48];
        // 48 bytes encode to 64 unpadded base64url characters (48 × 4 / 3), which lies inside
        // PKCE's 43 to 128 character range.
        random.nextBytes(verifier);
        String verifierStr = Base64.encodeToString(verifier, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // 16 bytes encode to 22 unpadded characters.
        byte[] state = new byte[16];
        random.nextBytes(state);
        String state64 = Base64.encodeToString(state, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The digest covers the ASCII bytes of the encoded verifier string, not the raw random
        // bytes, because that string is what the token request later sends. The 32-byte hash
        // encodes to 43 characters.
        byte[] hash = digest.digest(
                verifierStr.getBytes(Charsets.US_ASCII));
        String challenge = Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // response_mode=query makes the code and state come back as query parameters on the
        // redirect; offline_access asks for a refresh token; select_account makes the account
        // picker appear each time.
        Uri authUri = Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize")
                .buildUpon()
                .appendQueryParameter("client_id", getClientId(context))
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", AUTH_REDIRECT)
                .appendQueryParameter("response_mode", "query")
                .appendQueryParameter("scope", "offline_access User.Read Mail.Read")
                .appendQueryParameter("state", state64)
                .appendQueryParameter("code_challenge", challenge)
                .appendQueryParameter("code_challenge_method", "S256")
                .appendQueryParameter("prompt", "select_account")
                .build();
        // These fields are written only after the URI is built and before the browser is launched,
        // so the redirect handling finds them in place.
        authCallback = result;
        codeVerifier = verifierStr;
        authState = state64;
        authResultHandled = false;
        authStartTime = SystemClock.elapsedRealtime();
        // Open the authorization page in a browser; the redirect comes back via the com.nuvani scheme.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, authUri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Clearing the callback here means that a later startSignIn has no pending result to
            // supersede, since this one has already received no_browser.
            authCallback = null;
            result.error("ms_auth", "no_browser", null);
        }
    }

    public static JSONObject requestToken(Context context, Map<String, String> params, String kind) throws IOException, JSONException, InvalidGrantException {
        // Params become an ampersand-joined form body; each entry is formatted by
        // FormFieldEncoder.
        String body = CollectionUtils.joinToString(params.entrySet(), "&", null, null, new FormFieldEncoder(29), 30);
        byte[] bytes = body.getBytes(Charsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) (new URL("https://login.microsoftonline.com/common/oauth2/v2.0/token")).openConnection();
        conn.setRequestMethod("POST");
        // Redirects are not followed, so a 3xx reply falls through to the non-2xx path and ends as
        // IOException("token 302"), for example.
        conn.setInstanceFollowRedirects(false);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Accept", "application/json");

        try {
            OutputStream out = conn.getOutputStream();
            // The request body must be written and closed before getResponseCode. On failure,
            // closeSafely closes the stream alongside the original throwable, which is then
            // rethrown.
            try {
                out.write(bytes);
            } catch (Throwable t) {
                Closer.closeSafely(out, t);
                throw t;
            }
            out.close();

            int status = conn.getResponseCode();
            InputStream stream;
            // A 2xx reply is read from the input stream and anything else from the error stream.
            // The error stream may be null, which leaves the text empty.
            if (200 <= status && status < 300) {
                stream = conn.getInputStream();
            } else {
                stream = conn.getErrorStream();
            }

            String text;
            if (stream == null) {
                text = "";
            } else {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                try {
                    text = TextStreamsKt.readText(reader);
                } catch (Throwable t) {
                    Closer.closeSafely(reader, t);
                    throw t;
                }
                reader.close();
            }

            // Each response is logged, and the size recorded is the character count of the decoded
            // text, not the byte count.
            recordRequest(context, "login.microsoftonline.com", "POST", kind, status, text.length());
            // For 400 or 401 the body is parsed as JSON, and any of the four error codes raises
            // InvalidGrantException. A non-JSON body, including an empty one, throws JSONException
            // here instead.
            if ((status == 400 || status == 401) && ArraysKt.toSet(new String[]{"invalid_grant", "interaction_required", "invalid_client", "unauthorized_client"}).contains(new JSONObject(text).optString("error"))) {
                throw new InvalidGrantException();
            }
            // Every other status outside 200 to 299 becomes an IOException that carries the code,
            // for example "token 503".
            if (200 > status || status >= 300) {
                throw new IOException("token " + status);
            }
            return new JSONObject(text);
        } finally {
            // Runs on every path, including the exceptions above, so the connection is always
            // released.
            conn.disconnect();
        }
    }

    public static String getClientId(Context context) {
        return StringsKt.trim(context.getString(R.string.microsoft_client_id)).toString();
    }

    // Account cache, cleared together with the stored account.
    public static final Object accountLock = new Object();
    public static String cachedAccessToken = null;
    public static long accessTokenExpiry = 0;

    public static void recordRequest(
            Context context, String host, String method, String kind, int status, int bytes)
            throws JSONException {
        JSONObject entry = new JSONObject();
        // Uses a wall-clock timestamp in milliseconds. Each call hands saveEgressLog a one-element
        // list that holds the serialized entry.
        entry.put("at", System.currentTimeMillis());
        entry.put("host", host);
        entry.put("method", method);
        entry.put("kind", kind);
        entry.put("status", status);
        entry.put("bytes", bytes);
        AppPrefs.saveEgressLog(context, CollectionsKt.listOf(entry.toString()));
    }

    public static JSONObject loadAccount(Context context) {
        // The no-backup directory keeps the sealed account out of device backups; a missing file
        // returns null.
        File file = new File(context.getNoBackupFilesDir(), "ms_account_v1.bin");
        if (!file.exists()) {
            return null;
        }
        try {
            String sealed = Closer.readFileText(file);
            // The file text is trimmed and decrypted with the key derived from the alias. Any
            // failure logs only the exception class, deletes the file and returns null, the same
            // result as a missing file.
            return new JSONObject(CryptoUtils.decrypt(StringsKt.trim(sealed).toString(), CryptoUtils.deriveKey("nuvani_ms_v1")));
        } catch (Exception e) {
            Log.w("NuvaniMs", "account unreadable: ".concat(e.getClass().getSimpleName()));
            file.delete();
            return null;
        }
    }

    public static void saveAccount(Context context, String refresh, String account)
            throws IOException, JSONException {
        File file = new File(context.getNoBackupFilesDir(), "ms_account_v1.bin");
        // The ciphertext goes to a .tmp sibling and is then renamed over the real file, so readers
        // never see a partly written file.
        File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
        JSONObject json = new JSONObject();
        json.put("refresh", refresh);
        json.put("account", account);
        String plain = json.toString();
        // Uses the same alias that loadAccount derives its key from and that clearAccount removes
        // from the keystore.
        String sealed = CryptoUtils.encrypt("nuvani_ms_v1", plain);
        Closer.writeFileText(tmp, sealed);
        if (!tmp.renameTo(file)) {
            // If the rename fails, the old file is deleted and the rename is tried once more; the
            // second result is not checked.
            file.delete();
            tmp.renameTo(file);
        }
    }

    public static void clearAccount(Context context) {
        synchronized (accountLock) {
            cachedAccessToken = null;
            accessTokenExpiry = 0;
            (new File(context.getNoBackupFilesDir(), "ms_account_v1.bin")).delete();

            try {
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);
                // Removing the key leaves any stray sealed copy undecryptable. Failures here are
                // only logged, so the cache and file are cleared even when this step fails.
                ks.deleteEntry("nuvani_ms_v1");
            } catch (Exception e) {
                Log.w("NuvaniCrypto", "key delete failed: ".concat(e.getClass().getSimpleName()));
            }
        }
    }

    public static String fetchAccountEmail(Context context, String token)
            throws IOException, JSONException {
        // $select limits the reply to the two fields read below.
        HttpURLConnection conn = (HttpURLConnection) (new URL("https://graph.microsoft.com/v1.0/me?$select=mail,userPrincipalName")).openConnection();
        conn.setInstanceFollowRedirects(false);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestProperty("Authorization", "Bearer ".concat(token));
        conn.setRequestProperty("Accept", "application/json");

        try {
            int status = conn.getResponseCode();
            InputStream stream;
            if (200 <= status && status < 300) {
                stream = conn.getInputStream();
            } else {
                stream = conn.getErrorStream();
            }

            String text;
            if (stream == null) {
                text = "";
            } else {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                try {
                    text = TextStreamsKt.readText(reader);
                } catch (Throwable t) {
                    Closer.closeSafely(reader, t);
                    throw t;
                }
                reader.close();
            }

            recordRequest(context, "graph.microsoft.com", "GET", "profile", status, text.length());
            if (200 > status || status >= 300) {
                throw new IOException("me " + status);
            }

            JSONObject json = new JSONObject(text);
            String email = json.optString("mail");
            // optString gives an empty string when mail is absent and the text "null" when it is
            // JSON null; both cases fall back to userPrincipalName, and getString throws if that
            // field is missing too.
            if (email.length() <= 0 || email.equals("null")) {
                email = null;
            }
            if (email == null) {
                email = json.getString("userPrincipalName");
            }
            return email.toLowerCase(Locale.ROOT);
        } finally {
            conn.disconnect();
        }
    }
}
