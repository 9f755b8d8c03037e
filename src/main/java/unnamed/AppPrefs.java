package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static accessors for the values kept in the app's shared preferences file.
 */
public abstract class AppPrefs {

    /**
     * Every accessor in this class reads and writes this one private preferences file.
     */
    private static final String PREFS = "nuvani_prefs";

    /**
     * Upper bound on stored egress-log lines; older lines are dropped on each save.
     */
    private static final int EGRESS_KEEP = 300;

    public static final Set SECTION_KEYS = ArrayUtils.toSet(new String[]{"person_labels", "tasks_done", "event_modes", "announced",
            "auto_ack", "onboarding", "welcome", "commands"});

    /**
     * Returns null when no data mode has been stored.
     */
    public static String getDataMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("data_mode", null);
    }

    /**
     * Replaces the whole stored set. apply() writes asynchronously, and so does every other setter
     * here.
     */
    public static void setAnnounceKeys(Context context, Set<String> set) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet("announce_keys", set).apply();
    }

    public static void setAllowedApps(Context context, Set<String> set) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet("allowed_apps", set).apply();
    }

    /**
     * A null mode removes the key, so getDataMode returns null again.
     */
    public static void setDataMode(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (str == null) {
            edit.remove("data_mode");
        } else {
            edit.putString("data_mode", str);
        }
        edit.apply();
    }

    public static String getLoopPositions(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("loop_positions", null);
    }

    /**
     * A null value removes the key, so getLoopPositions returns null again.
     */
    public static void setLoopPositions(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (str == null) {
            edit.remove("loop_positions");
        } else {
            edit.putString("loop_positions", str);
        }
        edit.apply();
    }

    public static List<String> loadEgressLog(Context context) {
        String string = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("egress_log", null);
        // With nothing stored, this returns DefaultValues.INSTANCE instead of building a new list.
        if (string == null) {
            return DefaultValues.INSTANCE;
        }
        // Blank lines are dropped, so stray newlines in the stored text never become entries.
        Iterable lines = StringUtils.split(string, new char[]{'\n'});
        ArrayList arrayList = new ArrayList();
        for (Object obj : lines) {
            if (!StringUtils.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /** Appends entries to the egress log, keeping only the newest {@link #EGRESS_KEEP} lines. */
    public static void saveEgressLog(Context context, List<String> list) {
        // Example: 290 stored lines plus 20 new ones make 310, and only the last 300 are written
        // back, dropping the 10 oldest. Blank stored lines are filtered out before counting.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("egress_log", CollectionUtils.joinToString(CollectionUtils.takeLast(EGRESS_KEEP, CollectionUtils.plus(loadEgressLog(context), list)), "\n", null, null, null, 62)).apply();
    }

    public static void setSignatureEnabled(Context context, boolean z) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("signature_enabled", z).apply();
    }

    /**
     * Returns all eleven settings under camelCase keys, using the defaults below for unset
     * entries. The quiet default starts at 1320 and ends at 420, so the start is larger than the
     * end.
     */
    public static Map<String, Object> loadNotificationSettings(Context context) {
        Object valueOf;
        Object valueOf2;
        Object valueOf3;
        Object valueOf4;
        Object valueOf5;
        Object valueOf6;
        Object valueOf7;
        Object valueOf8;
        Object valueOf9;
        Object valueOf10;
        Object valueOf11;
        ChannelSpec[] channelSpecArr = new ChannelSpec[11];
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        valueOf = Boolean.valueOf(sharedPreferences.getBoolean("notify_morning", true));
        channelSpecArr[0] = new ChannelSpec("morning", valueOf);
        valueOf2 = Integer.valueOf(sharedPreferences.getInt("notify_morning_minutes", 480));
        channelSpecArr[1] = new ChannelSpec("morningMinutes", valueOf2);
        valueOf3 = Boolean.valueOf(sharedPreferences.getBoolean("notify_urgent", true));
        channelSpecArr[2] = new ChannelSpec("urgent", valueOf3);
        valueOf4 = Boolean.valueOf(sharedPreferences.getBoolean("notify_evening", true));
        channelSpecArr[3] = new ChannelSpec("evening", valueOf4);
        valueOf5 = Integer.valueOf(sharedPreferences.getInt("notify_evening_minutes", 1260));
        channelSpecArr[4] = new ChannelSpec("eveningMinutes", valueOf5);
        valueOf6 = Integer.valueOf(sharedPreferences.getInt("notify_quiet_start", 1320));
        channelSpecArr[5] = new ChannelSpec("quietStart", valueOf6);
        valueOf7 = Integer.valueOf(sharedPreferences.getInt("notify_quiet_end", 420));
        channelSpecArr[6] = new ChannelSpec("quietEnd", valueOf7);
        valueOf8 = Boolean.valueOf(sharedPreferences.getBoolean("speak_reminders", true));
        channelSpecArr[7] = new ChannelSpec("speakReminders", valueOf8);
        valueOf9 = Boolean.valueOf(sharedPreferences.getBoolean("speak_people", true));
        channelSpecArr[8] = new ChannelSpec("speakPeople", valueOf9);
        valueOf10 = Boolean.valueOf(sharedPreferences.getBoolean("speak_morning", false));
        channelSpecArr[9] = new ChannelSpec("speakMorning", valueOf10);
        valueOf11 = Integer.valueOf(sharedPreferences.getInt("reminder_lead_minutes", 60));
        channelSpecArr[10] = new ChannelSpec("reminderLead", valueOf11);
        return MapUtils.mapOf(channelSpecArr);
    }

    /**
     * Copies only the stt, drafting, speech and ai entries, stored as "assistant_" plus the key;
     * for example, "ai" is stored as "assistant_ai". A missing or non-string value leaves the
     * stored one unchanged.
     */
    public static void saveAssistantSettings(Context context, Map<String, ? extends Object> map) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        Iterator<String> it = ((List<String>) VarargLists.listOf(new String[]{"stt", "drafting", "speech", "ai"})).iterator();
        while (true) {
            String str = null;
            if (!it.hasNext()) {
                edit.apply();
                return;
            }
            String str2 = it.next();
            Object obj = map.get(str2);
            if (obj instanceof String) {
                str = (String) obj;
            } else {
                str = null;
            }
            if (str != null) {
                edit.putString("assistant_" + str2, str);
            }
        }
    }

    /**
     * Each key is written only when present with the expected type, Boolean or Number. Anything
     * else keeps the stored value. Numbers are narrowed with intValue, so 90.7 is stored as 90.
     */
    public static void saveNotificationSettings(Context context, Map<String, ? extends Object> map) {
        Boolean bool;
        Number number2;
        Boolean bool3;
        Boolean bool4;
        Number number5;
        Number number6;
        Number number7;
        Boolean bool8;
        Boolean bool9;
        Boolean bool10;
        Number number11;
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        Object obj = map.get("morning");
        if (obj instanceof Boolean) {
            bool = (Boolean) obj;
        } else {
            bool = null;
        }
        if (bool != null) {
            edit.putBoolean("notify_morning", bool.booleanValue());
        }
        Object obj2 = map.get("morningMinutes");
        if (obj2 instanceof Number) {
            number2 = (Number) obj2;
        } else {
            number2 = null;
        }
        if (number2 != null) {
            edit.putInt("notify_morning_minutes", number2.intValue());
        }
        Object obj3 = map.get("urgent");
        if (obj3 instanceof Boolean) {
            bool3 = (Boolean) obj3;
        } else {
            bool3 = null;
        }
        if (bool3 != null) {
            edit.putBoolean("notify_urgent", bool3.booleanValue());
        }
        Object obj4 = map.get("evening");
        if (obj4 instanceof Boolean) {
            bool4 = (Boolean) obj4;
        } else {
            bool4 = null;
        }
        if (bool4 != null) {
            edit.putBoolean("notify_evening", bool4.booleanValue());
        }
        Object obj5 = map.get("eveningMinutes");
        if (obj5 instanceof Number) {
            number5 = (Number) obj5;
        } else {
            number5 = null;
        }
        if (number5 != null) {
            edit.putInt("notify_evening_minutes", number5.intValue());
        }
        Object obj6 = map.get("quietStart");
        if (obj6 instanceof Number) {
            number6 = (Number) obj6;
        } else {
            number6 = null;
        }
        if (number6 != null) {
            edit.putInt("notify_quiet_start", number6.intValue());
        }
        Object obj7 = map.get("quietEnd");
        if (obj7 instanceof Number) {
            number7 = (Number) obj7;
        } else {
            number7 = null;
        }
        if (number7 != null) {
            edit.putInt("notify_quiet_end", number7.intValue());
        }
        Object obj8 = map.get("speakReminders");
        if (obj8 instanceof Boolean) {
            bool8 = (Boolean) obj8;
        } else {
            bool8 = null;
        }
        if (bool8 != null) {
            edit.putBoolean("speak_reminders", bool8.booleanValue());
        }
        Object obj9 = map.get("speakPeople");
        if (obj9 instanceof Boolean) {
            bool9 = (Boolean) obj9;
        } else {
            bool9 = null;
        }
        if (bool9 != null) {
            edit.putBoolean("speak_people", bool9.booleanValue());
        }
        Object obj10 = map.get("speakMorning");
        if (obj10 instanceof Boolean) {
            bool10 = (Boolean) obj10;
        } else {
            bool10 = null;
        }
        if (bool10 != null) {
            edit.putBoolean("speak_morning", bool10.booleanValue());
        }
        Object obj11 = map.get("reminderLead");
        if (obj11 instanceof Number) {
            number11 = (Number) obj11;
        } else {
            number11 = null;
        }
        if (number11 != null) {
            edit.putInt("reminder_lead_minutes", number11.intValue());
        }
        // All changes go through one editor, so they are applied together.
        edit.apply();
    }

    /** Parses the stored reminders, one "key|timestamp" entry per line. */
    public static ArrayList<ChannelSpec> loadReminders(Context context) {
        ChannelSpec reminder;
        String string = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("reminders", null);
        ArrayList<ChannelSpec> arrayList = new ArrayList<>();
        // With nothing stored, the empty text yields an empty list.
        for (String str2 : (Iterable<String>) StringUtils.lines(string == null ? "" : string)) {
            int indexOf = StringUtils.indexOf(str2, '|', 0, 6);
            // A line with no separator, or one at index 0 (empty key), is skipped. Example:
            // "abc|1700" gives ("abc", 1700). "a|b|5" is skipped, because the text after the first
            // '|' is not a long.
            if (indexOf > 0) {
                Number number = NumberUtils.toLongOrNull(str2.substring(indexOf + 1));
                if (number != null) {
                    reminder = new ChannelSpec(str2.substring(0, indexOf), Long.valueOf(number.longValue()));
                } else {
                    reminder = null;
                }
            } else {
                reminder = null;
            }
            if (reminder != null) {
                arrayList.add(reminder);
            }
        }
        return arrayList;
    }

    public static Long getWriteCalendarId(Context context) {
        // Both the -1 default and any negative stored value mean no calendar is set, and null is
        // returned.
        long j = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("write_calendar_id", -1L);
        if (j >= 0) {
            return Long.valueOf(j);
        }
        return null;
    }

    /**
     * Only morning, evening and urgent are looked up; any other name counts as disabled. A null
     * name throws NullPointerException from the string switch.
     */
    public static boolean isNotifyEnabled(Context context, String str) {
        Boolean bool;
        switch (str) {
            case "morning":
                bool = (Boolean) loadNotificationSettings(context).get("morning");
                break;
            case "evening":
                bool = (Boolean) loadNotificationSettings(context).get("evening");
                break;
            case "urgent":
                bool = (Boolean) loadNotificationSettings(context).get("urgent");
                break;
            default:
                bool = Boolean.FALSE;
                break;
        }
        return bool.booleanValue();
    }

    /** Returns the urgent-notification count, or 0 when it was recorded on another day. */
    public static int getUrgentCount(Context context, String str) {
        // The day is compared as an exact string, so str must be formatted the same way as the
        // stored day.
        if (EqualityKt.areEqual(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("notify_urgent_day", null), str)) {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("notify_urgent_count", 0);
        }
        return 0;
    }
}
