/*
 * Schedules every alarm the app relies on as broadcasts to BriefReceiver, keyed by action string,
 * and holds the constants the notification code shares. scheduleAll reads the saved settings and
 * reminders and arms everything. The daily, pulse and reminder helpers each build their
 * PendingIntent the same way, so rebuilding one later matches the earlier alarm and replaces or
 * cancels it. Every alarm fires once, so nothing repeats unless something arms the next one.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norvovel.nuvani.BriefReceiver;

import java.util.Calendar;
import java.util.Map;

/**
 * Alarms of the briefs, the pulse and the reminders, the notification channel ids, the accent
 * colour, and the destination a tapped notification asked for.
 */
public abstract class NotificationSettings {
    public static final String MORNING_BRIEF = "com.norvovel.nuvani.MORNING_BRIEF";
    public static final String EVENING_REVIEW = "com.norvovel.nuvani.EVENING_REVIEW";
    public static final String PULSE = "com.norvovel.nuvani.PULSE";
    public static final String APPOINTMENT_REMINDER = "com.norvovel.nuvani.APPOINTMENT_REMINDER";

    /** Time between two pulse runs. */
    public static final long PULSE_INTERVAL_MS = 60L * 60L * 1000L;

    /**
     * Channels are created once per id, and their sound and importance cannot change later, so
     * the ids carry a version. registerChannels deletes the channel under the plain key.
     */
    public static final String CHANNEL_VERSION = "_v2";

    /** Accent colour of the notifications and the channel lights. */
    public static final int color = 0xFF4F7CFF;

    /** Id of the urgent channel. */
    public static final String channelId = channelIdFor("brief_urgent");

    public static String channelIdFor(String key) {
        // For example, brief_urgent gives brief_urgent_v2, which is the value channelId holds.
        return key + CHANNEL_VERSION;
    }

    /** The destination that a tapped notification asked for, or null. */
    public static String readDestination() {
        return NavigationState.requestedDestination;
    }

    /**
     * Arms the morning brief and the evening review at the minutes of the day in the saved
     * settings (a switched-off one is cancelled), the pulse, and one alarm per saved reminder.
     */
    public static void scheduleAll(Context context) {
        Map<String, Object> settings = AppPrefs.loadNotificationSettings(context);
        // Only a stored true enables a brief; a missing or non-Boolean value switches it off. The
        // minute entries must be present, because they are cast to Number and unboxed.
        scheduleDaily(context, MORNING_BRIEF, Boolean.TRUE.equals(settings.get("morning")),
                ((Number) settings.get("morningMinutes")).intValue());
        scheduleDaily(context, EVENING_REVIEW, Boolean.TRUE.equals(settings.get("evening")),
                ((Number) settings.get("eveningMinutes")).intValue());
        // The pulse is armed every time, which moves any pending pulse to one hour from now.
        schedulePulse(context);
        for (ChannelSpec reminder : AppPrefs.loadReminders(context)) {
            scheduleReminder(context, (String) reminder.first, (Long) reminder.second);
        }
    }

    /** Arms the next pulse, one interval from now. */
    public static void schedulePulse(Context context) {
        setAlarm(context, System.currentTimeMillis() + PULSE_INTERVAL_MS, alarmIntent(context, PULSE));
    }

    /** The next time of day at the given minutes, today if still ahead, else tomorrow. */
    public static long nextTimeOfDay(int minutes, long now) {
        // Uses the default time zone, so the minutes count in local wall-clock time.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        // For example, 450 minutes gives 7:30. If now is 8:00, that time is already past, so the
        // result moves to 7:30 tomorrow.
        cal.set(Calendar.HOUR_OF_DAY, minutes / 60);
        cal.set(Calendar.MINUTE, minutes % 60);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The test is less than or equal, so a time exactly at now is pushed a day and no alarm is
        // ever armed for the very moment of the call.
        if (cal.getTimeInMillis() <= now) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cal.getTimeInMillis();
    }

    static void scheduleDaily(Context context, String action, boolean enabled, int minutes) {
        // Built in both branches, because cancelling needs the same PendingIntent that armed the
        // alarm.
        PendingIntent pi = alarmIntent(context, action);
        if (enabled) {
            setAlarm(context, nextTimeOfDay(minutes, System.currentTimeMillis()), pi);
        } else {
            cancel(context, pi);
        }
    }

    /** Arms one reminder; a time already past is not armed. */
    public static void scheduleReminder(Context context, String key, long at) {
        // The time must be strictly later than now; a time equal to now is skipped.
        if (at > System.currentTimeMillis()) {
            setAlarm(context, at, reminderIntent(context, key));
        }
    }

    public static void cancelReminder(Context context, String key) {
        cancel(context, reminderIntent(context, key));
    }

    /** The same PendingIntent the wipe (NuvaniCallable kind 10) cancels: request code = action hash. */
    public static PendingIntent alarmIntent(Context context, String action) {
        // The request code keeps the actions apart. FLAG_UPDATE_CURRENT reuses an existing intent
        // with the same code, so every call returns an intent the alarm manager treats as the same
        // alarm.
        return PendingIntent.getBroadcast(context, action.hashCode(),
                new Intent(context, BriefReceiver.class).setAction(action),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The same PendingIntent the wipe cancels: request code = hash of "reminder:" + key. */
    public static PendingIntent reminderIntent(Context context, String key) {
        // Intents that differ only in extras count as equal, so the hash in the request code is
        // what keeps two reminders apart; the prefix keeps reminder codes separate from action
        // codes.
        return PendingIntent.getBroadcast(context, ("reminder:" + key).hashCode(),
                new Intent(context, BriefReceiver.class)
                        .setAction(APPOINTMENT_REMINDER)
                        .putExtra("nuvani.reminderKey", key),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Exact when the app may set exact alarms, otherwise the inexact form. Both fire in doze. */
    static void setAlarm(Context context, long at, PendingIntent pi) {
        AlarmManager am = context.getSystemService(AlarmManager.class);
        // Without an alarm service the call does nothing.
        if (am == null) {
            return;
        }
        // Before Android 12, exact alarms need no permission check; from 12 on,
        // canScheduleExactAlarms decides, and the inexact fallback may fire somewhat late.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms()) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
        } else {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
        }
    }

    static void cancel(Context context, PendingIntent pi) {
        AlarmManager am = context.getSystemService(AlarmManager.class);
        if (am != null) {
            am.cancel(pi);
        }
    }
}
