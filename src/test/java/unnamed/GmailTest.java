/*
 * Runs the Gmail token flow end to end through the channel. consent starts gmailAuthorize, checks
 * the consent request and feeds back a granted result. The test then checks silent token reuse,
 * clearing a token, revoking it and the error once the activity is gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nuvani.example.DartSide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GmailTest {
    @Before
    @After
    public void forgetGrants() {
        ReflectionHelpers.setStaticField(AuthorizationClient.class, "instance", null);
    }

    /** gmailAuthorize, answered by the consent screen granting the token. */
    private static Object consent(DartSide dart, String token) {
        // A one-element array lets the anonymous MethodResult store the answer for the enclosing
        // method.
        Object[] answer = new Object[1];
        dart.device.call("gmailAuthorize", null, new MethodResult() {
            public void success(Object result) {
                answer[0] = result;
            }

            public void error(String code, String message, Object details) {
                answer[0] = message;
            }

            public void notImplemented() {
            }
        });
        ShadowActivity.IntentForResult asked = shadowOf(dart.main.get()).getNextStartedActivityForResult();
        // The consent request uses code 4712 and asks only for the gmail.readonly scope.
        assertEquals(4712, asked.requestCode);
        ArrayList<String> scopes = asked.intent.getStringArrayListExtra("scopes");
        assertEquals(List.of("https://www.googleapis.com/auth/gmail.readonly"), scopes);
        shadowOf(dart.main.get()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("status_code", 0).putExtra("access_token", token)
                .putExtra("account_email", "eva@gmail.com").putStringArrayListExtra("scopes", scopes));
        // Idling runs the work posted after the result, so the answer is set before it is
        // returned.
        dart.idle(10);
        return answer[0];
    }

    @Test
    public void gmail() {
        DartSide dart = DartSide.start();
        assertEquals("tok1", consent(dart, "tok1"));
        assertEquals("tok1", dart.call("gmailTokenSilent", null).value);

        assertEquals("success", dart.call("gmailClearToken", Map.of("token", "tok1")).kind);
        // Once the token is cleared, a silent request fails with consent_required.
        assertEquals("consent_required", dart.call("gmailTokenSilent", null).message);

        assertEquals("tok2", consent(dart, "tok2"));
        assertEquals("success", dart.call("gmailRevoke", null).kind);
        // A revoke answers success but leaves the token in place while no account is set; after
        // setGmailAccount the same revoke removes it.
        assertEquals("tok2", dart.call("gmailTokenSilent", null).value);
        dart.call("setGmailAccount", Map.of("email", "eva@gmail.com"));
        assertEquals("success", dart.call("gmailRevoke", null).kind);
        assertEquals("consent_required", dart.call("gmailTokenSilent", null).message);

        dart.main.pause().stop().destroy();
        // After the main activity is destroyed, authorizing fails with no_activity.
        assertEquals("no_activity", dart.call("gmailAuthorize", null).message);
    }
}
