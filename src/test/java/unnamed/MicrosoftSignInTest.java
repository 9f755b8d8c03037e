/*
 * Tests MicrosoftAuth directly, without a browser. The first test checks that
 * MicrosoftRedirectActivity answers the pending callback only for a matching state and clears it
 * after any answer. The second test runs startSignIn, takes the code from MicrosoftServer's
 * authorize redirect, and redeems it with SignInOrBriefTask. It then uses NuvaniCallable to check
 * access-token caching, refresh and revocation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;

import com.norvovel.nuvani.MicrosoftRedirectActivity;
import com.nuvani.R;
import com.nuvani.example.DartSide;
import com.nuvani.standin.MicrosoftServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MicrosoftSignInTest {
    /**
     * Each answer is recorded as "success <value>" or "<code> <message>", in the order it arrives.
     */
    private final List<String> answers = new ArrayList<>();
    private final MethodResult result = new MethodResult() {
        @Override
        public void success(Object value) {
            answers.add("success " + value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add(code + " " + message);
        }

        @Override
        public void notImplemented() {
        }
    };

    @After
    public void stop() {
        MicrosoftServer.stop();
    }

    private void redirect(String query) {
        // Builds the redirect URI the way the browser would return it, with the given query
        // appended.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MicrosoftAuth.AUTH_REDIRECT + "?" + query));
        Robolectric.buildActivity(MicrosoftRedirectActivity.class, intent).create();
    }

    @Test
    public void redirectAnswersOnlyTheRequestWithItsState() {
        // Each case pairs a redirect query with the answer the callback must get: a wrong state,
        // access_denied reported as cancelled, and any other error as denied.
        String[][] cases = {{"code=c1&state=other", "ms_auth state"},
            {"error=access_denied&state=s1", "ms_auth cancelled"}, {"error=server_error&state=s1", "ms_auth denied"}};
        for (String[] c : cases) {
            // The state is reset on every pass because the previous redirect cleared the callback.
            MicrosoftAuth.authCallback = result;
            MicrosoftAuth.codeVerifier = "v1";
            MicrosoftAuth.authState = "s1";
            redirect(c[0]);
            assertEquals(c[1], answers.remove(0));
            assertNull(MicrosoftAuth.authCallback);
        }
        // The callback is null by now, so a valid code and state reach no one and no answer is
        // added.
        redirect("code=c1&state=s1");
        assertTrue(answers.isEmpty());
    }

    /** The app context, with the client id the tests register (the shipped string is empty). */
    private static Context configured(Context base) {
        Resources r = base.getResources();
        // Returns "client-1" for the client id and defers to the real resources for everything
        // else.
        Resources resources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.microsoft_client_id ? "client-1" : super.getString(id);
            }
        };
        // Only getResources is overridden, so all other context calls go to the application.
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    private String codeFrom(Uri authorize) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(authorize.toString()).openConnection();
        // Redirects are not followed, so the code can be read from the Location header.
        c.setInstanceFollowRedirects(false);
        return Uri.parse(c.getHeaderField("Location")).getQueryParameter("code");
    }

    @Test
    public void signInExchangesTheCodeAndRefreshesTheToken() throws Exception {
        DartSide dart = DartSide.start();
        MicrosoftServer.start();
        MicrosoftServer.clientId = "client-1";
        MicrosoftServer.accounts.put("anna@contoso.test", "Anna.B@Contoso.test");
        MicrosoftServer.browserUser = "anna@contoso.test";
        Context ctx = configured(RuntimeEnvironment.getApplication());

        // startSignIn sets MicrosoftAuth.codeVerifier, which the exchange below must send with the
        // code.
        MicrosoftAuth.startSignIn(ctx, dart.main.get(), result);
        Uri authorize = shadowOf(dart.main.get()).getNextStartedActivity().getData();
        String code = codeFrom(authorize);
        // run() is called directly on the test thread, and the answer is posted to the main
        // looper, which is idled on the next line.
        new SignInOrBriefTask(ctx, code, MicrosoftAuth.codeVerifier, result, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success anna.b@contoso.test"), answers);

        String first = (String) new NuvaniCallable(ctx, 12).execute();
        // The first call returns the token that the sign-in cached.
        assertEquals(MicrosoftAuth.cachedAccessToken, first);
        // Forcing expiry to 0 makes the next call refresh instead of reusing the cached token.
        MicrosoftAuth.accessTokenExpiry = 0;
        String second = (String) new NuvaniCallable(ctx, 12).execute();
        assertNotEquals(first, second);
        // the rotated refresh token was stored: a second refresh works too
        MicrosoftAuth.accessTokenExpiry = 0;
        assertNotEquals(second, new NuvaniCallable(ctx, 12).execute());
        // After the server revokes the account, a refresh fails and the call returns null.
        MicrosoftServer.revoke("anna@contoso.test");
        MicrosoftAuth.accessTokenExpiry = 0;
        assertNull(new NuvaniCallable(ctx, 12).execute());
        // The egress log must contain an entry for the graph.microsoft.com host.
        assertTrue(AppPrefs.loadEgressLog(ctx).toString().contains("\"host\":\"graph.microsoft.com\""));
    }
}
