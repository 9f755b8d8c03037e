/*
 * Checks the Microsoft 365 sign-in through the "nuvani/brief" methods. Without a client id the app
 * reports itself unconfigured. With a client id supplied by ConfiguredApp, a full browser round
 * trip runs against MicrosoftServer on the local machine. The authorize page's redirect is fed to
 * MicrosoftRedirectActivity, and the test polls until the pending m365Authorize call answers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.norvovel.nuvani.MicrosoftRedirectActivity;
import com.nuvani.R;
import com.nuvani.example.DartSide;
import com.nuvani.standin.MicrosoftServer;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class Microsoft365Test {
    /** The app as built with a Microsoft client id (the shipped string is empty). */
    public static final class ConfiguredApp extends Application {
        /**
         * Built lazily on first use and then reused, so every lookup sees the same override.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources r = super.getResources();
                resources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // The padded value is set while MicrosoftServer.clientId gets plain
                        // "client-1", so sign-in only succeeds if the app trims the configured id.
                        return id == R.string.microsoft_client_id ? " client-1 " : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    @After
    public void stop() {
        // Stops the server after every test, including the test that never starts it.
        MicrosoftServer.stop();
    }

    @Test
    public void notConfigured() {
        DartSide dart = DartSide.start();
        assertEquals(false, dart.call("m365Configured", null).value);
        // With no client id, m365Authorize fails with the message "not_configured".
        assertEquals("not_configured", dart.call("m365Authorize", null).message);
    }

    @Test
    @Config(application = ConfiguredApp.class)
    public void signInThroughTheBrowser() throws Exception {
        DartSide dart = DartSide.start();
        MicrosoftServer.start();
        MicrosoftServer.clientId = "client-1";
        MicrosoftServer.accounts.put("anna@contoso.test", "Anna.B@Contoso.test");
        MicrosoftServer.browserUser = "anna@contoso.test";
        assertEquals(true, dart.call("m365Configured", null).value);

        // m365Authorize answers only after the redirect arrives, so the result is kept in a box
        // instead of being read straight from the call.
        Object[] answer = new Object[1];
        dart.device.call("m365Authorize", null, new MethodResult() {
            public void success(Object result) {
                answer[0] = result;
            }

            public void error(String code, String message, Object details) {
                answer[0] = message;
            }

            public void notImplemented() {
            }
        });
        Intent browser = shadowOf(dart.main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        // Redirects are not followed, so the Location header holds the app redirect URI carrying
        // the code and state.
        page.setInstanceFollowRedirects(false);
        Uri back = Uri.parse(page.getHeaderField("Location"));
        // Creating the redirect activity with that URI is what resumes the pending sign-in.
        Robolectric.buildActivity(MicrosoftRedirectActivity.class, new Intent(Intent.ACTION_VIEW, back)).create();
        // Polls for up to 500 rounds of 10 ms, idling DartSide each time, so that background work
        // can post its answer.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            dart.idle(10);
            Thread.sleep(10);
        }
        assertEquals("anna.b@contoso.test", answer[0]);
        assertEquals("anna.b@contoso.test", dart.call("m365Account", null).value);
        String token = (String) dart.call("m365TokenSilent", null).value;
        assertTrue(token.length() > 10);

        // After a disconnect, both the account and a silent token read as null.
        assertEquals("success", dart.call("m365Disconnect", null).kind);
        assertNull(dart.call("m365Account", null).value);
        assertNull(dart.call("m365TokenSilent", null).value);
    }
}
