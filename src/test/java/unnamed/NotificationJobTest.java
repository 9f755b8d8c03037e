/*
 * Tests the notification job started by NotificationHelper.show, using JobDriver in place of the
 * Dart entrypoint. The first start runs the entrypoint and marks the job in progress. Further
 * starts, or starts while notifications are disabled, finish at once. The job creates channels and
 * posts notifications over "nuvani/brief" until "done" arrives or a 45-second timeout passes, and
 * each path calls the finish callback exactly once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    /**
     * Counts how many times the finish callback ran; an array so the lambda can change it.
     */
    private final int[] finished = new int[1];
    @Rule
    public final JobDriver dart = new JobDriver();

    private void start(String kind, Map args) {
        NotificationHelper.show(app, kind, args, () -> finished[0]++);
        // The job is started through the main looper, so it is idled before the run is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jobMakesChannelsPostsAndEndsOnDone() {
        start("incoming", Map.of("announce", true));
        assertEquals(Map.of("kind", "incoming", "announce", true), dart.call("job", null));
        // A start while a job is running starts no second run and finishes straight away, so
        // finished becomes 1.
        start("pulse", Map.of());
        assertEquals(1, dart.runs.size());
        assertEquals(1, finished[0]);

        assertEquals("ok", dart.call("channels", Map.of("brief_urgent", List.of("Urgent", "Now"),
                "brief_reminder", List.of("Reminders", "Soon"))));
        // Only the urgent channel gets high importance and a sound; the reminder channel has no
        // sound.
        NotificationChannel urgent = nm.getNotificationChannel(NotificationSettings.channelIdFor("brief_urgent"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, urgent.getImportance());
        assertNotNull(urgent.getSound());
        assertNull(nm.getNotificationChannel(NotificationSettings.channelIdFor("brief_reminder")).getSound());

        assertEquals("ok", dart.call("post", Map.of("channel", "brief_urgent", "title", "Anna",
                "body", "Call me", "urgent", true, "itemId", "m1")));
        // An urgent post lands under id 102, opens the "today" destination, raises today's urgent
        // count and records "m1" as seen.
        Notification n = shadowOf(nm).getNotification(102);
        assertEquals(NotificationSettings.channelIdFor("brief_urgent"), n.getChannelId());
        assertEquals("today", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("nuvani.destination"));
        assertEquals(1, AppPrefs.getUrgentCount(app, NotificationHelper.currentDateString()));
        assertEquals(Set.of("m1"), app.getSharedPreferences("nuvani_prefs", 0).getStringSet("notify_urgent_seen", null));
        // An explicit id is used as given, and a post that is not urgent leaves the urgent count
        // at 1.
        dart.call("post", Map.of("channel", "brief_evening", "title", "Day", "body", "Done", "id", 7));
        assertNotNull(shadowOf(nm).getNotification(7));
        assertEquals(1, AppPrefs.getUrgentCount(app, NotificationHelper.currentDateString()));

        assertEquals("ok", dart.call("done", null));
        assertEquals(2, finished[0]);
        assertFalse(NotificationHelper.inProgress.get());
        // After "done" the channel answers nothing, and idling past the 46-second timeout must not
        // call finish again.
        assertEquals("none", dart.call("post", Map.of("channel", "brief")));
        ShadowLooper.idleMainLooper(46, TimeUnit.SECONDS);
        assertEquals(2, finished[0]);
    }

    @Test
    public void silentJobEndsAfter45SecondsAndDisabledNotificationsRunNone() {
        start("morning", Map.of());
        // The silent job ends on its own at 45 seconds, not at 44.
        ShadowLooper.idleMainLooper(44, TimeUnit.SECONDS);
        assertEquals(0, finished[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, finished[0]);
        assertFalse(NotificationHelper.inProgress.get());
        // A late "done" finds no handler and does not call finish a second time.
        assertEquals("none", dart.call("done", null));
        assertEquals(1, finished[0]);

        // With notifications disabled, the job finishes at once and starts no new run.
        shadowOf(nm).setNotificationsEnabled(false);
        start("evening", Map.of());
        assertEquals(2, finished[0]);
        assertEquals(1, dart.runs.size());
    }
}
