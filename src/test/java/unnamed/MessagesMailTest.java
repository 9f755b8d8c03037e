/*
 * Covers the captured-message flow end to end through the "nuvani/brief" methods. A notification
 * posted to NuvaniNotificationListener is captured, marked handled and answered by inline reply or
 * by opening the chat. The tests also cover opening a chat by package and phone, storing and
 * removing mail records, and an IMAP account against a local GreenMail IMAPS server. Each test
 * starts a fresh DartSide and reads its answers as value or kind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvovel.nuvani.NuvaniNotificationListener;
import com.nuvani.example.DartSide;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MessagesMailTest {
    @Test
    public void capturedMessagesAndReplies() throws Exception {
        DartSide dart = DartSide.start();
        // Only packages on the allowed list are captured, so this must come before the
        // notification is posted.
        dart.call("setAllowedApps", Map.of("packages", List.of("com.whatsapp")));
        PendingIntent open = PendingIntent.getActivity(dart.app, 1, new Intent("OPEN_CHAT"), PendingIntent.FLAG_IMMUTABLE);
        // The reply intent is mutable so RemoteInput can add the typed answer when the reply is
        // sent.
        PendingIntent reply = PendingIntent.getBroadcast(dart.app, 2, new Intent("REPLY"), PendingIntent.FLAG_MUTABLE);
        Notification n = new Notification.Builder(dart.app, "chat").setContentTitle("Ann").setContentText("Lunch?")
                .setContentIntent(open).addAction(new Notification.Action.Builder(null, "Reply", reply)
                        .addRemoteInput(new RemoteInput.Builder("answer").build()).build()).build();
        // The key built from package, id 7 and user is what later calls use to find this
        // notification again.
        StatusBarNotification sbn = new StatusBarNotification("com.whatsapp", "com.whatsapp", 7, null, 10100, 0, n,
                Process.myUserHandle(), null, 1000L);
        Robolectric.setupService(NuvaniNotificationListener.class).onNotificationPosted(sbn);

        List<Map> captured = (List<Map>) dart.call("capturedMessages", null).value;
        assertEquals(1, captured.size());
        Map m = captured.get(0);
        // With no separate sender in the notification, the title "Ann" fills both conversation and
        // sender, and outbound is false for received messages.
        assertEquals(List.of("com.whatsapp", sbn.getKey(), "Ann", "Ann", "Lunch?", false),
                List.of(m.get("pkg"), m.get("key"), m.get("conversation"), m.get("sender"), m.get("text"), m.get("outbound")));
        File store = new File(dart.app.getNoBackupFilesDir(), "messages_v1.bin");
        // The reported byte count must equal the real size of messages_v1.bin in the no-backup
        // directory.
        assertEquals(Map.of("count", 1, "bytes", store.length()), dart.call("storeStats", null).value);

        assertEquals(true, dart.call("markHandled", Map.of("id", m.get("id"))).value);
        assertEquals(true, ((List<Map>) dart.call("capturedMessages", null).value).get(0).get("handled"));
        // An unknown id answers false, while a missing id is an error rather than false.
        assertEquals(false, dart.call("markHandled", Map.of("id", "nope")).value);
        assertEquals("error", dart.call("markHandled", Map.of()).kind);

        Map<String, Object> sent = Map.of("pkg", "com.whatsapp", "conversation", "Ann", "text", "Sure");
        // Recording a sent reply answers 1 and appends it after the captured message, at index 1.
        assertEquals(1, dart.call("recordSentReply", sent).value);
        Map out = ((List<Map>) dart.call("capturedMessages", null).value).get(1);
        // The test expects the reply's id to be reproducible from the same fields through
        // buildMessageJson with the outbound flag set.
        assertEquals(NuvaniNotificationListener.buildMessageJson("com.whatsapp", null, "Ann", null, "Sure", 0, false,
                true, null).getString("id"), out.get("id"));
        assertNull(out.get("sender"));

        // The silent path fires the notification's reply action, so the broadcast carries "Sure"
        // under the RemoteInput key "answer".
        assertEquals(true, dart.call("sendReplySilently", Map.of("key", sbn.getKey(), "text", "Sure")).value);
        Intent broadcast = shadowOf(dart.app).getBroadcastIntents().get(0);
        assertEquals("Sure", RemoteInput.getResultsFromIntent(broadcast).getCharSequence("answer").toString());
        reply.cancel();
        // Once the reply intent is cancelled, sendReply answers false, and the next two lines
        // expect the content intent "OPEN_CHAT" to have been started instead.
        assertEquals(false, dart.call("sendReply", Map.of("key", sbn.getKey(), "text", "Sure")).value);
        assertEquals("OPEN_CHAT", shadowOf(dart.app).getNextStartedActivity().getAction());
        assertEquals(true, dart.call("openConversation", Map.of("key", sbn.getKey())).value);
        assertEquals("OPEN_CHAT", shadowOf(dart.app).getNextStartedActivity().getAction());
        // A key with no matching captured notification answers false.
        assertEquals(false, dart.call("openConversation", Map.of("key", "other")).value);
    }

    @Test
    public void openChat() {
        DartSide dart = DartSide.start();
        // With no launchable activity for the package, openChat answers false.
        assertEquals(false, dart.call("openChat", Map.of("package", "com.whatsapp")).value);
        ShadowPackageManager pm = shadowOf(dart.app.getPackageManager());
        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        pm.addActivityIfNotPresent(chat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(chat, launcher);
        // With only a launcher filter, the phone number is not used and the plain MAIN intent is
        // started.
        assertEquals(true, dart.call("openChat", Map.of("package", "com.whatsapp", "phone", "+31 6 1234 5678")).value);
        assertEquals(Intent.ACTION_MAIN, shadowOf(dart.app).getNextStartedActivity().getAction());

        IntentFilter sms = new IntentFilter(Intent.ACTION_SENDTO);
        sms.addDataScheme("smsto");
        sms.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(chat, sms);
        // Once an smsto SENDTO filter exists, the padded number is trimmed to "+31612345678" and
        // sent to that package directly.
        assertEquals(true, dart.call("openChat", Map.of("package", "com.whatsapp", "phone", " +31612345678 ")).value);
        Intent started = shadowOf(dart.app).getNextStartedActivity();
        assertEquals("+31612345678", started.getData().getSchemeSpecificPart());
        assertEquals("com.whatsapp", started.getPackage());
    }

    @Test
    public void storedMail() {
        DartSide dart = DartSide.start();
        List<Map<String, Object>> mail = List.of(Map.of("id", "g1", "pkg", "gmail", "text", "Invoice"),
                Map.of("id", "g2", "pkg", "gmail"), Map.of("id", "o1", "pkg", "outlook"), Map.of("pkg", "gmail"));
        // Four records go in but only three are stored; the one without an id is dropped.
        assertEquals(3, dart.call("storeMail", Map.of("records", mail)).value);
        assertEquals("Invoice", ((List<Map>) dart.call("capturedMessages", null).value).get(0).get("text"));
        // With no pkg, the call removes the two "gmail" records, leaving the "outlook" one for the
        // call after next.
        assertEquals(2, dart.call("removeMail", Map.of()).value);
        assertEquals(0, dart.call("removeMail", Map.of("pkg", "imap")).value);
        assertEquals(1, dart.call("removeMail", Map.of("pkg", "outlook")).value);
        assertEquals(0, ((Map) dart.call("storeStats", null).value).get("count"));
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void imapAccounts() {
        DartSide dart = DartSide.start();
        GreenMail mail = new GreenMail(new ServerSetup(993, "127.0.0.5", ServerSetup.PROTOCOL_IMAPS));
        mail.start();
        try {
            GreenMailUser anna = mail.setUser("anna@mailtest.test", "secret");
            anna.deliver(GreenMailUtil.newMimeMessage("From: Jo <jo@x.test>\r\nTo: anna@mailtest.test\r\n"
                    + "Message-ID: <m1@x.test>\r\nSubject: Lunch\r\n\r\nAt noon?\r\n"));
            // A missing password answers with the exception's simple name rather than an error
            // result.
            assertEquals(Map.of("error", "NullPointerException"), dart.call("imapConnect", Map.of("email", "anna@mailtest.test")).value);
            assertEquals(Map.of("error", "auth"), dart.call("imapConnect", Map.of("email", "anna@mailtest.test", "password", "x")).value);
            // A failed login stores no account.
            assertEquals(List.of(), dart.call("imapAccounts", null).value);
            // The test expects the host "mail." followed by the address's domain.
            assertEquals(Map.of("host", "mail.mailtest.test"),
                    dart.call("imapConnect", Map.of("email", "anna@mailtest.test", "password", "secret")).value);
            assertEquals(List.of(Map.of("email", "anna@mailtest.test", "host", "mail.mailtest.test")),
                    dart.call("imapAccounts", null).value);

            // One sync fetches the single delivered message and lists no failed accounts.
            assertEquals(Map.of("fetched", 1, "failed", List.of()), dart.call("imapSync", Map.of()).value);
            Map stored = ((List<Map>) dart.call("capturedMessages", null).value).get(0);
            assertEquals(List.of("imap", "Lunch", "At noon?"), List.of(stored.get("pkg"), stored.get("subject"), stored.get("text")));
            List<Map> history = (List<Map>) dart.call("imapHistory", Map.of()).value;
            // The history row shares its id with the captured message and splits the From header
            // into name and address.
            assertEquals(List.of(stored.get("id"), "anna@mailtest.test", "Jo", "jo@x.test", List.of("anna@mailtest.test"), false),
                    List.of(history.get(0).get("id"), history.get(0).get("account"), history.get(0).get("fromName"),
                            history.get(0).get("fromEmail"), history.get(0).get("to"), history.get(0).get("outbound")));

            // Changing the server password makes the next sync fail for that account, so it
            // appears under "failed" with nothing fetched.
            mail.setUser("anna@mailtest.test", "changed");
            assertEquals(Map.of("fetched", 0, "failed", List.of("anna@mailtest.test")), dart.call("imapSync", Map.of()).value);
            assertEquals(List.of(), dart.call("imapHistory", Map.of()).value);
            // imapRemove needs an email, and answers the number of accounts removed.
            assertEquals("error", dart.call("imapRemove", Map.of()).kind);
            assertEquals(1, dart.call("imapRemove", Map.of("email", "anna@mailtest.test")).value);
            assertEquals(List.of(), dart.call("imapAccounts", null).value);
        } finally {
            mail.stop();
        }
    }
}
