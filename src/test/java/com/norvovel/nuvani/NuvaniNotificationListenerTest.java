package com.norvovel.nuvani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.app.RemoteInput;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AndroidKeyStoreProvider;
import unnamed.AppPrefs;
import unnamed.JobDriver;
import unnamed.MessageStore;
import unnamed.NotificationActions;
import unnamed.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class NuvaniNotificationListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NuvaniNotificationListener listener;
    private Notification.Action reply;
    @Rule
    public final JobDriver dart = new JobDriver();

    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
        NuvaniNotificationListener.replyActions.clear();
        NuvaniNotificationListener.contentIntents.clear();
        listener = Robolectric.setupService(NuvaniNotificationListener.class);
        AppPrefs.setAllowedApps(app, Set.of("com.chat"));
        reply = action("Reply", new RemoteInput.Builder("reply").build(), Notification.Action.SEMANTIC_ACTION_REPLY);
    }

    private Notification.Action action(String title, RemoteInput input, int semantic) {
        PendingIntent pi = PendingIntent.getBroadcast(app, title.hashCode(), new Intent(title), PendingIntent.FLAG_MUTABLE);
        return new Notification.Action.Builder(Icon.createWithResource(app, android.R.drawable.ic_menu_send), title, pi)
                .addRemoteInput(input).setSemanticAction(semantic).build();
    }

    private StatusBarNotification post(String pkg, int id, String text, boolean withReply) {
        Notification.Builder b = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Anna")
                .setContentIntent(PendingIntent.getActivity(app, id, new Intent("open." + id), PendingIntent.FLAG_IMMUTABLE))
                .setStyle(new Notification.MessagingStyle(new Person.Builder().setName("Me").build())
                        .addMessage("On my way", 1000, (Person) null)
                        .addMessage(text, 2000, new Person.Builder().setName("Anna").build()));
        if (withReply) {
            b.addAction(action("Read", new RemoteInput.Builder("x").build(), Notification.Action.SEMANTIC_ACTION_MARK_AS_READ))
                    .addAction(reply);
        }
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, b.build(),
                Process.myUserHandle(), null, 3000);
        listener.onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();
        return sbn;
    }

    @Test
    public void capturesAllowedChatAndStartsIncomingJobWithUrgentAndAnnounceChecks() throws Exception {
        app.getSharedPreferences("nuvani_prefs", 0).edit().putString("data_mode", "mine")
                .putInt("notify_quiet_start", 0).putInt("notify_quiet_end", 0)
                .putStringSet("announce_keys", Set.of("pc9cce27b")).commit();
        StatusBarNotification other = post("com.other", 1, "Meet at six", true);
        assertTrue(MessageStore.all(app).isEmpty());
        assertNull(NuvaniNotificationListener.replyActions.get(other.getKey()));
        assertTrue(dart.runs.isEmpty());

        StatusBarNotification chat = post("com.chat", 2, "Meet at six", true);
        List<JSONObject> stored = MessageStore.all(app);
        assertEquals(2, stored.size());
        JSONObject in = stored.get(0).optBoolean("outbound") ? stored.get(1) : stored.get(0);
        JSONObject out = stored.get(0).optBoolean("outbound") ? stored.get(0) : stored.get(1);
        assertEquals("Anna|Meet at six|2000|Anna", in.getString("sender") + "|" + in.getString("text") + "|"
                + in.getLong("time") + "|" + in.getString("conversation"));
        assertTrue(out.isNull("sender"));
        assertSame(reply, NuvaniNotificationListener.replyActions.get(chat.getKey()));
        assertEquals(Map.of("kind", "incoming", "urgentAllowed", true, "announce", true), dart.call("job", null));
        dart.call("done", null);

        post("com.chat", 2, "Meet at six", true);
        assertEquals(1, dart.runs.size());
        app.getSharedPreferences("nuvani_prefs", 0).edit().putInt("notify_urgent_count", 2)
                .putString("notify_urgent_day", NotificationHelper.currentDateString()).commit();
        post("com.chat", 2, "Bring the map", true);
        assertEquals(3, MessageStore.all(app).size());
        assertEquals(Map.of("kind", "incoming", "urgentAllowed", false, "announce", true), dart.call("job", null));
    }

    @Test
    public void replyGoesThroughKeptActionElseOpensTheConversation() {
        StatusBarNotification chat = post("com.chat", 4, "Are you there?", true);
        assertTrue(NotificationActions.sendReplySilently(app, chat.getKey(), "Yes"));

        StatusBarNotification plain = post("com.chat", 5, "Call me", false);
        assertFalse(NotificationActions.sendReply(app, plain.getKey(), "Later"));
        assertEquals("open.5", shadowOf(app).getNextStartedActivity().getAction());

        listener.onNotificationRemoved(chat);
        assertFalse(NotificationActions.sendReplySilently(app, chat.getKey(), "Yes"));
    }
}
