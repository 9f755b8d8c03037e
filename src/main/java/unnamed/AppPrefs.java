/*
 * Reads and writes the app's settings in one private SharedPreferences file, which every method
 * opens again by name, so callers only need a Context. Getters return the stored value or a
 * fallback, and an absent string comes back as null. Setters commit through an editor with
 * apply(), so the disk write is asynchronous while later reads in the same process see the new
 * value at once. Notification settings move as a map with camelCase keys, which the load and save
 * methods translate to and from the preference key names. The egress log and the reminders are
 * stored as newline-separated strings and split back into lists on load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

/**
 * Static accessors for the values kept in the app's shared preferences file.
 */
public abstract class AppPrefs {

    /**
     * Name of the single preferences file that every accessor here opens in private mode.
     */
    private static final String PREFS = "nuvani_prefs";

    /**
     * Upper bound on the number of egress-log lines kept after each save. Anything beyond it is
     * trimmed from the oldest end.
     */
    private static final int EGRESS_KEEP = 300;

    /**
     * Fixed set of eight section names, built once when the class loads and exposed as a raw Set.
     */
    public static final Set SECTION_KEYS = ArraysKt.toSet(new String[]{"person_labels", "tasks_done", "event_modes", "announced",
            "auto_ack", "onboarding", "welcome", "commands"});

    /**
     * Returns null when no mode has been stored, and also after setDataMode(null) has removed the
     * key.
     */
    public static String getDataMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("data_mode", null);
    }

    /**
     * Replaces the stored set as a whole. Nothing is merged with the earlier value.
     */
    public static void setAnnounceKeys(Context context, Set<String> set) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet("announce_keys", set).apply();
    }

    /**
     * Like setAnnounceKeys, this overwrites the whole allowed-apps set in a single write.
     */
    public static void setAllowedApps(Context context, Set<String> set) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet("allowed_apps", set).apply();
    }

    /**
     * A null mode deletes the key rather than storing null. getDataMode then falls back to its
     * null default.
     */
    public static void setDataMode(Context context, String mode) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (mode == null) {
            edit.remove("data_mode");
        } else {
            edit.putString("data_mode", mode);
        }
        edit.apply();
    }

    /**
     * Returns the raw stored string, or null when nothing is stored. No parsing happens here.
     */
    public static String getLoopPositions(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("loop_positions", null);
    }

    /**
     * Follows the same rule as setDataMode: null removes the key and any other value is stored as
     * is.
     */
    public static void setLoopPositions(Context context, String positions) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (positions == null) {
            edit.remove("loop_positions");
        } else {
            edit.putString("loop_positions", positions);
        }
        edit.apply();
    }

    /**
     * Keeps each newline-separated piece only when it is not blank, so the result never holds
     * empty or whitespace-only entries. Because lines are the unit of storage, an entry saved with
     * an embedded newline comes back as several entries.
     */
    public static List<String> loadEgressLog(Context context) {
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("egress_log", null);
        // With nothing stored, this returns the shared empty list instead of building a new list.
        if (stored == null) {
            return CollectionsKt.emptyList();
        }
        Iterable lines = StringUtils.split(stored, new char[]{'\n'});
        ArrayList entries = new ArrayList();
        for (Object line : lines) {
            if (!StringsKt.isBlank((String) line)) {
                entries.add(line);
            }
        }
        return entries;
    }

    /** Appends entries to the egress log, keeping only the newest {@link #EGRESS_KEEP} lines. */
    public static void saveEgressLog(Context context, List<String> list) {
        // Loads the current log, appends the new entries after it, keeps the last EGRESS_KEEP
        // lines and joins them with newlines, then writes the whole string back. Example: 290
        // stored lines plus 20 new ones make 310, and taking the last 300 drops the 10 oldest
        // stored lines. An empty list rewrites the existing log trimmed to the cap.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("egress_log", CollectionUtils.joinToString(CollectionUtils.takeLast(EGRESS_KEEP, CollectionsKt.plus(loadEgressLog(context), list)), "\n", null, null, null, 62)).apply();
    }

    public static void setSignatureEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("signature_enabled", enabled).apply();
    }

    /**
     * Builds an eleven-entry map with camelCase keys. Each value is read from its preference key,
     * and a fixed default is used when the key is unset: the three notify flags, speakReminders
     * and speakPeople default to true, speakMorning to false, and reminderLead to 60. The keys are
     * the ones saveNotificationSettings reads, so a returned map can be passed back to it
     * unchanged.
     */
    public static Map<String, Object> loadNotificationSettings(Context context) {
        // Sized for exactly the eleven entries assigned below, which are then handed to mapOf
        // together.
        ChannelSpec[] settings = new ChannelSpec[11];
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        settings[0] = new ChannelSpec("morning", Boolean.valueOf(sharedPreferences.getBoolean("notify_morning", true)));
        settings[1] = new ChannelSpec("morningMinutes", Integer.valueOf(sharedPreferences.getInt("notify_morning_minutes", 480)));
        settings[2] = new ChannelSpec("urgent", Boolean.valueOf(sharedPreferences.getBoolean("notify_urgent", true)));
        settings[3] = new ChannelSpec("evening", Boolean.valueOf(sharedPreferences.getBoolean("notify_evening", true)));
        settings[4] = new ChannelSpec("eveningMinutes", Integer.valueOf(sharedPreferences.getInt("notify_evening_minutes", 1260)));
        settings[5] = new ChannelSpec("quietStart", Integer.valueOf(sharedPreferences.getInt("notify_quiet_start", 1320)));
        settings[6] = new ChannelSpec("quietEnd", Integer.valueOf(sharedPreferences.getInt("notify_quiet_end", 420)));
        settings[7] = new ChannelSpec("speakReminders", Boolean.valueOf(sharedPreferences.getBoolean("speak_reminders", true)));
        settings[8] = new ChannelSpec("speakPeople", Boolean.valueOf(sharedPreferences.getBoolean("speak_people", true)));
        settings[9] = new ChannelSpec("speakMorning", Boolean.valueOf(sharedPreferences.getBoolean("speak_morning", false)));
        settings[10] = new ChannelSpec("reminderLead", Integer.valueOf(sharedPreferences.getInt("reminder_lead_minutes", 60)));
        return MapUtils.mapOf(settings);
    }

    /**
     * Copies only the four keys stt, drafting, speech and ai, each written as "assistant_" plus
     * the key. A missing key or a value that is not a String is skipped and leaves the earlier
     * stored value untouched. Example: a map {stt="x", ai=3} writes only assistant_stt.
     */
    public static void saveAssistantSettings(Context context, Map<String, ? extends Object> map) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        Iterator<String> it = ((List<String>) CollectionsKt.listOf(new String[]{"stt", "drafting", "speech", "ai"})).iterator();
        while (true) {
            String value = null;
            // This is the only exit from the loop. Once all four keys have been checked, the
            // batched edits are applied together.
            if (!it.hasNext()) {
                edit.apply();
                return;
            }
            String key = it.next();
            Object raw = map.get(key);
            if (raw instanceof String) {
                value = (String) raw;
            } else {
                value = null;
            }
            if (value != null) {
                edit.putString("assistant_" + key, value);
            }
        }
    }

    /**
     * Writes each setting only when the map holds a value of the expected type under its camelCase
     * key: Boolean for the flags and Number for the minute values. A wrong type or an absent key
     * leaves the stored value as it was. Numbers are narrowed with intValue, so 7.9 is stored as
     * 7. A map with none of the keys still calls apply, with an empty edit.
     */
    public static void saveNotificationSettings(Context context, Map<String, ? extends Object> map) {
        Boolean morning;
        Number morningMinutes;
        Boolean urgent;
        Boolean evening;
        Number eveningMinutes;
        Number quietStart;
        Number quietEnd;
        Boolean speakReminders;
        Boolean speakPeople;
        Boolean speakMorning;
        Number reminderLead;
        // Every put goes into this one editor and takes effect together at the final apply.
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        Object morningValue = map.get("morning");
        if (morningValue instanceof Boolean) {
            morning = (Boolean) morningValue;
        } else {
            morning = null;
        }
        if (morning != null) {
            edit.putBoolean("notify_morning", morning.booleanValue());
        }
        Object morningMinutesValue = map.get("morningMinutes");
        // Any Number subtype is accepted here, not only Integer. For example, a Long is narrowed
        // to int on store.
        if (morningMinutesValue instanceof Number) {
            morningMinutes = (Number) morningMinutesValue;
        } else {
            morningMinutes = null;
        }
        if (morningMinutes != null) {
            edit.putInt("notify_morning_minutes", morningMinutes.intValue());
        }
        Object urgentValue = map.get("urgent");
        if (urgentValue instanceof Boolean) {
            urgent = (Boolean) urgentValue;
        } else {
            urgent = null;
        }
        if (urgent != null) {
            edit.putBoolean("notify_urgent", urgent.booleanValue());
        }
        Object eveningValue = map.get("evening");
        if (eveningValue instanceof Boolean) {
            evening = (Boolean) eveningValue;
        } else {
            evening = null;
        }
        if (evening != null) {
            edit.putBoolean("notify_evening", evening.booleanValue());
        }
        Object eveningMinutesValue = map.get("eveningMinutes");
        if (eveningMinutesValue instanceof Number) {
            eveningMinutes = (Number) eveningMinutesValue;
        } else {
            eveningMinutes = null;
        }
        if (eveningMinutes != null) {
            edit.putInt("notify_evening_minutes", eveningMinutes.intValue());
        }
        Object quietStartValue = map.get("quietStart");
        if (quietStartValue instanceof Number) {
            quietStart = (Number) quietStartValue;
        } else {
            quietStart = null;
        }
        if (quietStart != null) {
            edit.putInt("notify_quiet_start", quietStart.intValue());
        }
        Object quietEndValue = map.get("quietEnd");
        if (quietEndValue instanceof Number) {
            quietEnd = (Number) quietEndValue;
        } else {
            quietEnd = null;
        }
        if (quietEnd != null) {
            edit.putInt("notify_quiet_end", quietEnd.intValue());
        }
        Object speakRemindersValue = map.get("speakReminders");
        if (speakRemindersValue instanceof Boolean) {
            speakReminders = (Boolean) speakRemindersValue;
        } else {
            speakReminders = null;
        }
        if (speakReminders != null) {
            edit.putBoolean("speak_reminders", speakReminders.booleanValue());
        }
        Object speakPeopleValue = map.get("speakPeople");
        if (speakPeopleValue instanceof Boolean) {
            speakPeople = (Boolean) speakPeopleValue;
        } else {
            speakPeople = null;
        }
        if (speakPeople != null) {
            edit.putBoolean("speak_people", speakPeople.booleanValue());
        }
        Object speakMorningValue = map.get("speakMorning");
        if (speakMorningValue instanceof Boolean) {
            speakMorning = (Boolean) speakMorningValue;
        } else {
            speakMorning = null;
        }
        if (speakMorning != null) {
            edit.putBoolean("speak_morning", speakMorning.booleanValue());
        }
        Object reminderLeadValue = map.get("reminderLead");
        if (reminderLeadValue instanceof Number) {
            reminderLead = (Number) reminderLeadValue;
        } else {
            reminderLead = null;
        }
        if (reminderLead != null) {
            edit.putInt("reminder_lead_minutes", reminderLead.intValue());
        }
        edit.apply();
    }

    /** Parses the stored reminders, one "key|timestamp" entry per line. */
    public static ArrayList<ChannelSpec> loadReminders(Context context) {
        ChannelSpec reminder;
        // Treats a missing value as an empty string, which yields no valid line and so an empty
        // list.
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("reminders", null);
        ArrayList<ChannelSpec> reminders = new ArrayList<>();
        for (String line : (Iterable<String>) StringsKt.lines(stored == null ? "" : stored)) {
            // Finds the first '|'. Requiring a position above 0 rejects lines with no separator
            // and lines whose key would be empty.
            int separator = StringUtils.indexOf(line, '|', 0, 6);
            if (separator > 0) {
                // The text after the first '|' must parse whole as a long, or the line is silently
                // dropped. Example: "call|1234" gives key "call" with 1234, while "call|soon" or
                // "a|b|5" is skipped.
                Number time = StringsKt.toLongOrNull(line.substring(separator + 1));
                if (time != null) {
                    reminder = new ChannelSpec(line.substring(0, separator), Long.valueOf(time.longValue()));
                } else {
                    reminder = null;
                }
            } else {
                reminder = null;
            }
            if (reminder != null) {
                reminders.add(reminder);
            }
        }
        return reminders;
    }

    public static Long getWriteCalendarId(Context context) {
        // The -1 default marks absence. Any negative stored id is reported as null, while 0 counts
        // as a valid id.
        long id = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("write_calendar_id", -1L);
        if (id >= 0) {
            return Long.valueOf(id);
        }
        return null;
    }

    public static boolean isNotifyEnabled(Context context, String name) {
        Boolean enabled;
        // Only morning, evening and urgent map to a stored flag, and any other name gives false.
        // Each call reloads all eleven settings to read one flag. A null name throws
        // NullPointerException from the string switch.
        switch (name) {
            case "morning":
                enabled = (Boolean) loadNotificationSettings(context).get("morning");
                break;
            case "evening":
                enabled = (Boolean) loadNotificationSettings(context).get("evening");
                break;
            case "urgent":
                enabled = (Boolean) loadNotificationSettings(context).get("urgent");
                break;
            default:
                enabled = Boolean.FALSE;
                break;
        }
        return enabled.booleanValue();
    }

    /** Returns the urgent-notification count, or 0 when it was recorded on another day. */
    public static int getUrgentCount(Context context, String day) {
        // The day is compared as an exact string, so day must be formatted the same way as the
        // stored day.
        if (Intrinsics.areEqual(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("notify_urgent_day", null), day)) {
            // Returns 0 if the day matches but no count was stored. With no stored day and a null
            // argument, the two nulls compare equal, so this branch is taken as well.
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("notify_urgent_count", 0);
        }
        return 0;
    }
}
