package com.norvovel.nuvani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.ChannelSpec;
import unnamed.JobDriver;
import unnamed.NotificationActions;
import unnamed.NotificationSettings;

@RunWith(RobolectricTestRunner.class)
public class BriefReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    @Rule
    public final JobDriver dart = new JobDriver();

    private void prefs(String mode, boolean evening) {
        app.getSharedPreferences("nuvani_prefs", 0).edit().putString("data_mode", mode)
                .putBoolean("notify_evening", evening).commit();
    }

    /** Trigger time of each armed alarm, by action (reminders by action and key). */
    private Map<String, Long> armed() {
        Map<String, Long> out = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            String key = i.getStringExtra("nuvani.reminderKey");
            out.put(i.getAction() + (key == null ? "" : ":" + key), a.getTriggerAtMs());
        }
        return out;
    }

    private Map<String, Long> boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return armed();
    }

    private Object fire(String action, String key) {
        int before = dart.runs.size();
        app.sendBroadcast(new Intent(app, BriefReceiver.class).setAction(action).putExtra("nuvani.reminderKey", key));
        shadowOf(Looper.getMainLooper()).idle();
        if (dart.runs.size() == before) {
            return null;
        }
        Object job = dart.call("job", null);
        dart.call("done", null);
        return job;
    }

    @Test
    public void bootArmsBriefsPulseAndRemindersAndSavedRemindersReplaceOldAlarms() {
        long now = System.currentTimeMillis();
        List<ChannelSpec> reminders = List.of(new ChannelSpec("k1", now + 7_200_000L), new ChannelSpec("gone", now - 1000L));
        NotificationActions.saveReminders(app, new ArrayList<>(reminders));
        Map<String, Long> set = boot();
        assertEquals(NotificationSettings.nextTimeOfDay(480, now), (long) set.get(NotificationSettings.MORNING_BRIEF));
        assertEquals(NotificationSettings.nextTimeOfDay(1260, now), (long) set.get(NotificationSettings.EVENING_REVIEW));
        assertEquals(now + 7_200_000L, (long) set.get(NotificationSettings.APPOINTMENT_REMINDER + ":k1"));
        assertEquals(now + NotificationSettings.PULSE_INTERVAL_MS, set.get(NotificationSettings.PULSE), 5000);
        assertEquals(4, set.size());
        prefs("mine", false);
        assertNull(boot().get(NotificationSettings.EVENING_REVIEW));

        NotificationActions.saveReminders(app, new ArrayList<>(List.of(new ChannelSpec("k2", now + 60_000L))));
        set = armed();
        assertNull(set.get(NotificationSettings.APPOINTMENT_REMINDER + ":k1"));
        assertEquals(now + 60_000L, (long) set.get(NotificationSettings.APPOINTMENT_REMINDER + ":k2"));
    }

    @Test
    public void alarmActionsStartTheirJobsOnlyWhenAllowed() {
        prefs("demo", true);
        assertNull(fire(NotificationSettings.PULSE, null));
        assertEquals(Set.of(NotificationSettings.PULSE), armed().keySet());
        assertNull(fire(NotificationSettings.APPOINTMENT_REMINDER, "k1"));
        assertEquals(Map.of("kind", "evening"), fire(NotificationSettings.EVENING_REVIEW, null));

        prefs("mine", false);
        assertEquals(Map.of("kind", "morning"), fire(NotificationSettings.MORNING_BRIEF, null));
        assertNull(fire(NotificationSettings.EVENING_REVIEW, null));
        assertEquals(Map.of("kind", "pulse"), fire(NotificationSettings.PULSE, null));
        assertEquals(Map.of("kind", "reminder", "key", "k1"), fire(NotificationSettings.APPOINTMENT_REMINDER, "k1"));
        assertNull(fire(NotificationSettings.APPOINTMENT_REMINDER, null));
    }
}
