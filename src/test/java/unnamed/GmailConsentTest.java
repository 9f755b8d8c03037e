/*
 * Tests the interactive path of GmailAuth.fetchToken and how the consent screen's activity result
 * answers the waiting call. The MethodResult records each answer as a string in answers, and ask
 * returns the first one or null while the call is still waiting. Consent runs through an
 * IntentSender request with code 4712, and the static authCallback must be cleared once it has
 * answered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvovel.nuvani.MainActivity;
import com.nuvani.example.DartSide;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GmailConsentTest {
    private final List<String> answers = new ArrayList<>();
    /**
     * Success, error and notImplemented each add one readable line to answers, so a single string
     * comparison covers every kind of answer.
     */
    private final MethodResult result = new MethodResult() {
        @Override
        public void success(Object value) {
            answers.add("token " + value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add(code + " " + message);
        }

        @Override
        public void notImplemented() {
            answers.add("notImplemented");
        }
    };

    /**
     * A null return means no answer was given yet and the call is waiting on the consent screen.
     */
    private String ask(Context ctx, MainActivity activity, boolean interactive) {
        answers.clear();
        GmailAuth.fetchToken(ctx, activity, interactive, result);
        return answers.isEmpty() ? null : answers.get(0);
    }

    /**
     * The first call must not answer but must launch request 4712. Feeding back the activity
     * result with that code answers the call and clears authCallback.
     */
    private String consent(MainActivity activity, int resultCode, Intent data) {
        assertNull(ask(activity, activity, true));
        assertEquals(4712, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(4712, resultCode, data);
        assertNull(GmailAuth.authCallback);
        return answers.get(0);
    }

    @Before
    @After
    public void forgetGrants() {
        // Clears the static AuthorizationClient instance before and after each test so grants do
        // not carry over.
        ReflectionHelpers.setStaticField(AuthorizationClient.class, "instance", null);
    }

    @Test
    public void consentResultAnswersTheWaitingCall() {
        DartSide dart = DartSide.start();
        MainActivity activity = dart.main.get();
        shadowOf(activity).setThrowIntentSenderException(true);
        // When the IntentSender throws, the call answers at once with the exception's simple name
        // and keeps no callback.
        assertEquals("gmail_auth SendIntentException", ask(activity, activity, true));
        assertNull(GmailAuth.authCallback);
        shadowOf(activity).setThrowIntentSenderException(false);

        assertEquals("gmail_auth cancelled", consent(activity, Activity.RESULT_CANCELED, null));
        // A cancelled result answers "cancelled", and an OK result carrying status_code 13 answers
        // with the code as its message.
        assertEquals("gmail_auth 13", consent(activity, Activity.RESULT_OK, new Intent().putExtra("status_code", 13)));
    }
}
