/*
 * Exercises the notification, reminder, badge, background brief and share-target paths by calling
 * methods through DartSide the way the Dart side would, then inspecting what Robolectric's shadows
 * recorded. Alarms are read back from the shadow AlarmManager through alarms(), which reduces each
 * one to a comparable number. Notifications and channels come from the shadow NotificationManager.
 * Each test gets a new DartSide from start(), so saved settings and armed alarms never carry over
 * between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.norvovel.nuvani.IntroActivity;
import com.norvovel.nuvani.MainActivity;
import com.norvovel.nuvani.ShareReceiverActivity;
import com.nuvani.example.DartSide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsShareTest {
    private DartSide dart;

    @Before
    public void start() {
        dart = DartSide.start();
    }

    /** Armed alarms: a brief to its minute of the day, the pulse to 0, a reminder (with its key) to its time. */
    private Map<String, Long> alarms() {
        Map<String, Long> armed = new TreeMap<>();
        for (ShadowAlarmManager.ScheduledAlarm a
                : shadowOf(dart.app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(a.operation).getSavedIntent();
            // Strips the package prefix, so com.norvovel.nuvani.PULSE becomes PULSE; this assumes
            // every armed alarm's action carries that prefix and is not null.
            String action = intent.getAction().substring("com.norvovel.nuvani.".length());
            String key = intent.getStringExtra("nuvani.reminderKey");
            // The trigger time is read in the default time zone, so a brief armed for 08:00 local
            // comes out as 8 * 60 + 0 = 480.
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(a.triggerAtTime);
            // Reminders keep their absolute trigger time and are keyed as "ACTION key", so two
            // reminders sharing one action stay separate entries.
            if (key != null) {
                armed.put(action + " " + key, a.triggerAtTime);
            } else {
                // The pulse becomes 0 because its presence is compared, not its time; for briefs
                // only the minute of the day counts, so the date the alarm falls on is ignored.
                armed.put(action, action.equals("PULSE") ? 0L : at.get(Calendar.HOUR_OF_DAY) * 60L + at.get(Calendar.MINUTE));
            }
        }
        return armed;
    }

    @Test
    public void notifySettingsAreSavedAndRescheduled() {
        Map<?, ?> settings = (Map<?, ?>) dart.call("notifySettings", null).value;
        // Defaults as minutes of the day: morning brief 480 (08:00), evening review 1260 (21:00),
        // quiet hours from 1320 (22:00) to 420 (07:00).
        assertEquals(12, settings.size());
        assertEquals(List.of(true, 480, 1260, 1320, 420, false, true), List.of(settings.get("morning"),
                settings.get("morningMinutes"), settings.get("eveningMinutes"), settings.get("quietStart"),
                settings.get("quietEnd"), settings.get("speakMorning"), settings.get("allowed")));
        dart.call("rescheduleBriefs", null);
        assertEquals(Map.of("MORNING_BRIEF", 480L, "EVENING_REVIEW", 1260L, "PULSE", 0L), alarms());

        // quietStart is sent as 90.7 and read back as 90, so the fraction is dropped. Keys left
        // out of the map keep their earlier values.
        dart.call("setNotifySettings", Map.of("morning", false, "eveningMinutes", 1200, "quietStart", 90.7));
        settings = (Map<?, ?>) dart.call("notifySettings", null).value;
        assertEquals(List.of(false, 1200, 90), List.of(settings.get("morning"),
                settings.get("eveningMinutes"), settings.get("quietStart")));
        // No rescheduleBriefs call comes in between, so setNotifySettings re-arms on its own:
        // turning morning off removes MORNING_BRIEF, and the evening review moves to 1200 (20:00).
        assertEquals(Map.of("EVENING_REVIEW", 1200L, "PULSE", 0L), alarms());
        shadowOf(dart.app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // allowed follows the notification manager's enabled flag when notifySettings is called,
        // so turning notifications off changes it without any set call.
        assertEquals(false, ((Map<?, ?>) dart.call("notifySettings", null).value).get("allowed"));
    }

    @Test
    public void remindersAreStoredAndOnlyFutureOnesArmed() {
        // The dentist reminder is armed only if this time lies after the clock, while 1000 ms lies
        // before it.
        long later = 4102444800000L;
        List<Map<String, Object>> reminders = List.of(Map.of("key", "dentist", "at", later),
                Map.of("key", "past", "at", 1000), Map.of("key", "no time"), Map.of("at", later));
        dart.call("setReminders", Map.of("reminders", reminders));
        // Storage keeps every entry that has both key and time as "key|at" lines joined by
        // newlines, including the past one. Entries missing either field are dropped.
        assertEquals("dentist|" + later + "\npast|1000",
                dart.app.getSharedPreferences("nuvani_prefs", 0).getString("reminders", null));
        // Only the future reminder gets an alarm; the past one is stored but never armed.
        assertEquals(Map.of("APPOINTMENT_REMINDER dentist", later), alarms());
    }

    @Test
    public void badgeAndItsDestinationAreTakenOnce() {
        NotificationManager nm = dart.app.getSystemService(NotificationManager.class);
        // The badge is posted under notification id 104. count becomes Notification.number, and
        // channelName only labels the brief_attention channel, which the test expects at low
        // importance with badges allowed.
        dart.call("setBadge", Map.of("count", 3, "title", "3 waiting", "body", "Ann, Bob", "channelName", "Attention"));
        Notification badge = shadowOf(nm).getNotification(104);
        assertEquals(3, badge.number);
        assertEquals("brief_attention", badge.getChannelId());
        assertEquals("3 waiting", badge.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("brief_attention").getImportance());
        assertTrue(nm.getNotificationChannel("brief_attention").canShowBadge());

        // Tapping the badge starts MainActivity; handing that intent to the running activity as a
        // new intent is what records the destination.
        Intent tap = shadowOf(badge.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        dart.main.newIntent(tap);
        // The destination is handed over once and then cleared, so a second take returns null.
        assertEquals("today", dart.call("takeDestination", null).value);
        assertNull(dart.call("takeDestination", null).value);

        // A count of 0 removes the badge notification altogether.
        dart.call("setBadge", Map.of("count", 0));
        assertNull(shadowOf(nm).getNotification(104));
    }

    @Test
    public void briefNowRunsTheJobAndRecordsUrgentItems() {
        // Nothing has been recorded as seen before the first urgent brief.
        assertEquals(Set.of(), dart.call("urgentSeen", null).value);
        List<Object> jobs = new ArrayList<>();
        // Stands in for the Dart background entrypoint. It asks for its job, posts one urgent item
        // with id m1, then reports done, each answer going into jobs.
        DartExecutor.registerDriver("notificationEntry", (messenger, entrypoint, arguments) -> {
            MethodChannel brief = new MethodChannel(messenger, "nuvani/brief");
            MethodResult keep = new MethodResult() {
                public void success(Object result) {
                    jobs.add(result);
                }

                public void error(String code, String message, Object details) {
                    jobs.add(code);
                }

                public void notImplemented() {
                }
            };
            brief.call("job", null, keep);
            brief.call("post", Map.of("channel", "brief_urgent", "title", "Ann", "body", "Call back", "itemId", "m1"), keep);
            brief.call("done", null, keep);
        });
        // briefNow answers success null at once; the work happens on the started entrypoint, which
        // idle(100) gives time to run.
        try {
            assertEquals("success null", dart.call("briefNow", Map.of("kind", "urgent")).toString());
            dart.idle(100);
        } finally {
            // Unregistering in finally keeps this driver from answering entrypoint starts in later
            // tests, even when an assertion fails.
            DartExecutor.registerDriver("notificationEntry", null);
        }
        // The job handed to the entrypoint is the same map briefNow received, followed by the
        // answers to post and done, three in all.
        assertEquals(Map.of("kind", "urgent"), jobs.get(0));
        assertEquals(3, jobs.size());
        // Posting with an itemId records that id, so urgentSeen now returns it.
        assertEquals(Set.of("m1"), dart.call("urgentSeen", null).value);
    }

    @Test
    public void sharedTextIsTakenOnce() {
        // The shared text is 2100 characters so the test can check that it is cut to 2000.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "x".repeat(2100)).putExtra(Intent.EXTRA_SUBJECT, "Note");
        ShareReceiverActivity share = Robolectric.buildActivity(ShareReceiverActivity.class, send).setup().get();
        // The share activity finishes right away and starts IntroActivity; it shows no screen of
        // its own.
        assertTrue(share.isFinishing());
        assertEquals(IntroActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // The text is stored cut to its first 2000 characters with the subject beside it, and the
        // first takeShare clears it.
        assertEquals(Map.of("text", "x".repeat(2000), "subject", "Note"), dart.call("takeShare", null).value);
        assertNull(dart.call("takeShare", null).value);
    }
}
