/*
 * Carries out the user's actions toward other apps and the alarm system. It rewrites the saved
 * reminders and their alarms, fires the reply and tap intents that NuvaniNotificationListener kept
 * per notification key, and opens chats by intent. Reply and open first look the key up in the
 * listener's static maps, and they drop an entry once its PendingIntent reports cancelled, so
 * later calls with that key fail at once. sendReply chains the two, falling back to opening the
 * conversation when the direct reply fails.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.norvovel.nuvani.NuvaniNotificationListener;

import java.util.ArrayList;

/**
 * The app's reminder, reply and open actions that the channel handler calls: reminders with their
 * alarms, replies through a captured notification's reply action, opening a conversation or a
 * chat, and the notification-listener access.
 */
public abstract class NotificationActions {
    /**
     * Replaces the saved reminders with the given (key, time in ms) pairs, stored as "key|millis"
     * lines, cancels the alarms of the old ones and arms one APPOINTMENT_REMINDER alarm each.
     */
    public static void saveReminders(Context context, ArrayList pairs) {
        // The old alarms are cancelled before the list is overwritten, because afterwards their
        // keys can no longer be read back. Without this step, a key missing from the new list
        // would keep its alarm.
        for (ChannelSpec old : AppPrefs.loadReminders(context)) {
            NotificationSettings.cancelReminder(context, (String) old.first);
        }
        StringBuilder lines = new StringBuilder();
        for (Object item : pairs) {
            ChannelSpec pair = (ChannelSpec) item;
            // A newline goes only between entries. Pairs (a, 1000) and (b, 2000) give a|1000, a
            // newline, then b|2000, and an empty list stores an empty string.
            if (lines.length() > 0) {
                lines.append('\n');
            }
            lines.append((String) pair.first).append('|').append(((Long) pair.second).longValue());
        }
        // apply writes asynchronously; the alarms below are armed from the pairs in memory, not
        // from the saved text.
        context.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).edit()
                .putString("reminders", lines.toString())
                .apply();
        // scheduleReminder skips times already past, so such pairs are saved but get no alarm.
        for (Object item : pairs) {
            ChannelSpec pair = (ChannelSpec) item;
            NotificationSettings.scheduleReminder(context, (String) pair.first, (Long) pair.second);
        }
    }

    /**
     * Sends the text through the reply action kept for this notification key, filling every
     * remote input of the action. False when no reply action is kept or it was cancelled.
     */
    public static boolean sendReplySilently(Context context, String key, String text) {
        Notification.Action action = NuvaniNotificationListener.replyActions.get(key);
        if (action == null) {
            return false;
        }
        // An action with no remote input cannot carry text, so it counts the same as having no
        // reply action.
        RemoteInput[] inputs = action.getRemoteInputs();
        if (inputs == null || inputs.length == 0) {
            return false;
        }
        Intent fill = new Intent();
        Bundle results = new Bundle();
        for (RemoteInput input : inputs) {
            // Every input gets the same text under its own result key, so the receiving app finds
            // the text whichever key it reads.
            results.putCharSequence(input.getResultKey(), text);
        }
        RemoteInput.addResultsToIntent(inputs, fill, results);
        try {
            // Sent with the fill intent, so the receiving app gets the results bundle added above.
            action.actionIntent.send(context, 0, fill);
            return true;
        } catch (PendingIntent.CanceledException e) {
            // A cancelled intent cannot be sent again, so it is dropped, and the next call with
            // this key returns false at once.
            NuvaniNotificationListener.replyActions.remove(key);
            return false;
        }
    }

    /**
     * Sends the reply like {@link #sendReplySilently}; when it cannot be sent, the conversation is
     * opened instead so the user can answer there. Returns whether the text was sent.
     */
    public static boolean sendReply(Context context, String key, String text) {
        if (sendReplySilently(context, key, text)) {
            return true;
        }
        // The outcome of this call is ignored: false is returned even when the conversation opens.
        openConversation(context, key);
        return false;
    }

    /** Opens the conversation through the tap intent kept for this notification key. */
    public static boolean openConversation(Context context, String key) {
        PendingIntent pi = NuvaniNotificationListener.contentIntents.get(key);
        if (pi == null) {
            return false;
        }
        try {
            Bundle options = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // From Android 14 the sender must allow the activity start it makes on its behalf.
                options = ActivityOptions.makeBasic()
                        .setPendingIntentBackgroundActivityStartMode(
                                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                        .toBundle();
            }
            // With a null fill intent and no callbacks, the tap intent fires exactly as the other
            // app built it.
            pi.send(context, 0, null, null, null, null, options);
            return true;
        } catch (PendingIntent.CanceledException e) {
            NuvaniNotificationListener.contentIntents.remove(key);
            return false;
        }
    }

    /**
     * Opens a chat with the phone number in the given app (SENDTO smsto:), or the app itself when
     * there is no number or the app takes no such intent.
     */
    public static boolean openChat(Context context, String pkg, String phone) {
        Intent intent = null;
        // The number is trimmed before use, and a blank number goes straight to the launch intent;
        // for example, " 123 " becomes smsto:123.
        if (phone != null && !phone.trim().isEmpty()) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phone.trim(), null))
                    .setPackage(pkg);
            // The SENDTO intent is limited to pkg, so when that app has no activity for it, the
            // code falls back to the launch intent rather than letting another app handle it.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = null;
            }
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        }
        if (intent == null) {
            return false;
        }
        // Starting an activity from a context that is not an activity needs a new task, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Whether the user has granted notification access to the app's listener. */
    public static boolean isListenerEnabled(Context context) {
        ComponentName own = new ComponentName(context, NuvaniNotificationListener.class);
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (enabled == null || enabled.isEmpty()) {
            return false;
        }
        // The setting holds flattened component names separated by colons. Each name is parsed and
        // compared whole, so an entry that merely shares the app's package does not match.
        for (String name : enabled.split(":")) {
            if (own.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /** The system screen where the user grants notification access. */
    public static Intent listenerSettingsIntent(Context context) {
        // The intent names no component, so the system shows its list of listener apps rather than
        // this app's own entry.
        return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }
}
