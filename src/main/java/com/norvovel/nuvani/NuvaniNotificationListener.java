package com.norvovel.nuvani;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

import unnamed.ArrayUtils;
import unnamed.TaggedCallback;
import unnamed.NotificationHelper;
import unnamed.MapUtils;
import unnamed.AppPrefs;
import unnamed.ChannelSpec;
import unnamed.MessageStore;
import unnamed.RefreshTask;
import unnamed.BundleCompat;
import unnamed.StringUtils;
import unnamed.ByteFormatter;

/**
 * Observes posted notifications and, for apps the user has switched on in Sources, extracts
 * message text and saves it, keyed by conversation.
 *
 * SECURITY MODEL — ALLOWLIST ONLY
 * --------------------------------
 * Nothing is captured unless the package is in the user-controlled allowlist
 * ("allowed_apps"). Every other notification is discarded without being read further.
 */
public final class NuvaniNotificationListener extends NotificationListenerService {

    /** Set while the listener is connected. */
    public static volatile NuvaniNotificationListener instance;

    /**
     * Email apps. A skipped one is logged; in "mine" mode they also get a rate-limited badge.
     */
    public static final Set<String> EMAIL_PACKAGES = ArraysKt.toSet(new String[]{
            "com.google.android.gm",            // Gmail
            "com.microsoft.office.outlook",     // Outlook
            "com.samsung.android.email.provider", // Samsung Email
            "me.bluemail.mail",                 // BlueMail
            "email.titan.app",                  // Titan
            "de.gmx.mobile.android.mail",       // GMX
            "ch.protonmail.android"             // Proton Mail
    });

    /** Content intents of posted notifications, keyed by notification key. */
    public static final java.util.concurrent.ConcurrentHashMap<String, PendingIntent>
            contentIntents = new java.util.concurrent.ConcurrentHashMap<>();

    /** Reply actions keyed by notification key. */
    public static final java.util.concurrent.ConcurrentHashMap<String, Notification.Action>
            replyActions = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Walk every currently-active notification and run the same allowlist-gated capture
     * used for newly posted ones.
     */
    private void backfillActive() {
        // One throwing notification is skipped, and the pass goes on with the later ones.
        try {
            StatusBarNotification[] active = getActiveNotifications();
            if (active == null) return;
            for (StatusBarNotification sbn : active) {
                try {
                    processNotification(sbn);
                } catch (Exception e) {
                    Log.w("NuvaniListener", "backfill failed: " + e.getClass().getSimpleName());
                }
            }
        } catch (Exception e) {
            Log.w("NuvaniListener", "backfill failed: " + e.getClass().getSimpleName());
        }
    }

    @Override
    public final void onListenerConnected() {
        // Record the live instance, then capture anything currently on the shade.
        instance = this;
        backfillActive();
    }

    @Override
    public final void onListenerDisconnected() {
        instance = null;
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        try {
            processNotification(sbn);
        } catch (Exception e) {
            // Never let a malformed notification crash the listener service.
            // Log only the exception type, never any notification content.
            Log.w("NuvaniListener", "capture failed: " + e.getClass().getSimpleName());
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        // Drop both stored handles so the maps hold only keys that are still on the shade.
        replyActions.remove(sbn.getKey());
        contentIntents.remove(sbn.getKey());
    }

    /**
     * Allowlist-gated extraction. Reads one notification, decides whether its app is
     * permitted, pulls only the message fields, then discards the rest.
     */
    public final void processNotification(StatusBarNotification sbn) throws IOException, NoSuchAlgorithmException, JSONException {
        Set noStrings = SetsKt.emptySet();
        String pkg = sbn.getPackageName();
        boolean ownApp = Intrinsics.areEqual(pkg, getPackageName());

        // Never capture our own notifications.
        if (ownApp) return;

        // ALLOWLIST GATE — the most important privacy guard. If the user has not explicitly
        // switched this app on, discard before extracting a single field.
        Set<String> allowedApps = getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE)
                .getStringSet("allowed_apps", noStrings);
        // A missing preference falls back to the empty set, so nothing passes the gate until the
        // user switches an app on.
        Set<String> allowed = allowedApps != null ? CollectionsKt.toSet(allowedApps) : noStrings;
        if (!allowed.contains(pkg)) {
            // Only skipped email apps are logged, by package name and never content.
            if (EMAIL_PACKAGES.contains(pkg)) {
                Log.i("NuvaniListener", "skipped " + pkg + ": not switched on in Sources");
            }
            return;
        }

        Notification notification = sbn.getNotification();

        // Skip ongoing/foreground service and group-summary notifications, which aren't messages.
        if (sbn.isOngoing()) return;
        // Group summaries repeat their children's content, so capturing them would duplicate
        // messages.
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) return;
        if ((notification.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0) return;

        android.os.Bundle extras = notification.extras;
        String title   = charSequenceToString(extras.getCharSequence(Notification.EXTRA_TITLE));

        // Conversation identity. Prefer the explicit conversation title, then the notification
        // title. This keys threads and keeps them from colliding.
        String conversation = charSequenceToString(
                extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE));
        if (conversation == null) conversation = title;
        boolean group = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION, false);

        // The user's own name in the thread, so their own messages can be marked outbound.
        String selfName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.app.Person selfPerson = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) selfPerson = (android.app.Person) BundleCompat.getParcelableExtra(extras, Notification.EXTRA_MESSAGING_PERSON, android.app.Person.class);
            else {
                Object pObj = extras.getParcelable(Notification.EXTRA_MESSAGING_PERSON);
                if (pObj instanceof android.app.Person) selfPerson = (android.app.Person) pObj;
            }
            if (selfPerson != null && selfPerson.getName() != null) selfName = selfPerson.getName().toString();
        }
        // Fallback for API levels below P, or when no messaging person is attached.
        if (selfName == null) {
            CharSequence self = extras.getCharSequence(Notification.EXTRA_SELF_DISPLAY_NAME);
            if (self != null) selfName = self.toString();
        }

        // Account address for email apps, taken from the subtext when it looks like an e-mail
        // address.
        String account = null;
        CharSequence subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
        if (subText != null) {
            String addr = StringsKt.trim(subText.toString()).toString();
            // 254 characters caps the address length. Lower-casing with Locale.ROOT keeps one
            // account string per address whatever its case. Only the single-text path below stores
            // it.
            if (addr.length() <= 254
                    && Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matcher(addr).matches()) {
                addr = addr.toLowerCase(Locale.ROOT);
            } else {
                addr = null;
            }
            account = addr;
        }

        // Keep the content intent, keyed by notification key.
        if (notification.contentIntent != null) {
            contentIntents.put(sbn.getKey(), notification.contentIntent);
        }

        // Prefer a reply action that takes remote input; otherwise take the first action
        // that accepts typed input.
        Notification.Action replyAction = null;
        if (notification.actions != null) {
            // Below P the semantic check is skipped, so any action with remote inputs wins here.
            // The second loop then only matters on P and above.
            for (Notification.Action action : notification.actions) {
                android.app.RemoteInput[] ri = action.getRemoteInputs();
                if (ri != null && ri.length != 0
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                                || action.getSemanticAction() == Notification.Action.SEMANTIC_ACTION_REPLY)) {
                    replyAction = action;
                    break;
                }
            }
            if (replyAction == null) {
                for (Notification.Action action : notification.actions) {
                    android.app.RemoteInput[] ri = action.getRemoteInputs();
                    if (ri != null && ri.length != 0) {
                        replyAction = action;
                        break;
                    }
                }
            }
        }
        if (replyAction != null) {
            replyActions.put(sbn.getKey(), replyAction);
        }

        // Chat apps pack the full conversation into MessagingStyle bundles. Capture EVERY
        // message in the bundle so nothing is dropped; fall back to the single text only when
        // there is no bundle (email, plain notifications).
        java.util.List<JSONObject> jsons = new java.util.ArrayList<>();
        // MessagingStyle reposts carry the whole history each time, so the same messages come back
        // repeatedly. Stable ids from buildMessageJson let the store tell new ones from ones it
        // already has.
        android.os.Parcelable[] messages = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? BundleCompat.getParcelableArrayExtra(extras, Notification.EXTRA_MESSAGES)
                : extras.getParcelableArray(Notification.EXTRA_MESSAGES);
        if (messages != null && messages.length != 0) {
            for (android.os.Parcelable p : messages) {
                if (!(p instanceof android.os.Bundle)) continue;
                android.os.Bundle mb = (android.os.Bundle) p;
                CharSequence mt = mb.getCharSequence("text");
                if (mt == null) continue;
                String text = mt.toString();
                if (StringsKt.isBlank(text)) continue;
                // Per-message timestamp where available, otherwise the notification's arrival
                // time so each bubble keeps its own place in the conversation.
                long messageTime = mb.getLong("time", sbn.getPostTime());
                String sender;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    android.app.Person sp = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) sp = (android.app.Person) BundleCompat.getParcelableExtra(mb, "sender_person", android.app.Person.class);
                    else {
                        Object spObj = mb.getParcelable("sender_person");
                        if (spObj instanceof android.app.Person) sp = (android.app.Person) spObj;
                    }
                    sender = (sp != null && sp.getName() != null) ? sp.getName().toString() : null;
                } else sender = null;
                if (sender == null) {
                    sender = charSequenceToString(mb.getCharSequence("sender"));
                }
                // Outbound if explicitly the user, or if it carries no attributable sender.
                // An unknowable sender has no reliable owner, so treat as yours, not theirs.
                boolean outbound = (sender == null) || (selfName != null && sender.equals(selfName));
                // Outbound entries are stored with a null sender whatever name was found.
                jsons.add(buildMessageJson(pkg, sbn.getKey(), conversation, outbound ? null : sender, text,
                        messageTime, group, outbound, notification.category));
            }
        } else {
            CharSequence body = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
            if (body == null) body = extras.getCharSequence(Notification.EXTRA_TEXT);
            if (body == null) return;
            String text = charSequenceToString(body);
            if (StringsKt.isBlank(text)) return;

            // Single-text entries use the title as sender and are never outbound.
            JSONObject single = buildMessageJson(pkg, sbn.getKey(), conversation, title, text,
                    sbn.getPostTime(), group, false, notification.category);
            if (account != null) single.put("account", account);
            jsons.add(single);
        }

        // Refresh and alerts below run only when at least one entry was newly saved.
        int added = MessageStore.addAll(this, jsons);
        if (added > 0) Log.i("NuvaniListener", "captured " + pkg + " new=" + added);

        // New content landed: post a refresh on the main thread.
        if (added > 0) {
            new Handler(Looper.getMainLooper()).post(new RefreshTask(0));
        }

        // Only new, incoming (not outbound) messages go on to the alert checks.
        java.util.List<JSONObject> fresh = new java.util.ArrayList<>();
        for (JSONObject e : jsons) if (!e.optBoolean("outbound")) fresh.add(e);
        // `added` counts the whole batch. Once it is positive, every incoming entry in the batch
        // feeds the term list, not only the newly saved ones.
        if (added <= 0 || fresh.isEmpty()) return;

        // Urgent alerts only outside quiet hours (equal bounds mean no quiet hours), at most
        // once per 30 minutes and while the urgent count for the current date is below two.
        boolean anyUrgent = false;
        if (AppPrefs.isNotifyEnabled(this, "urgent")
                && Intrinsics.areEqual(AppPrefs.getDataMode(this), "mine")) {
            Calendar calendar = Calendar.getInstance();
            int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            Map<?, ?> quietHours = AppPrefs.loadNotificationSettings(this);
            int quietStart = (Integer) quietHours.get("quietStart");
            int quietEnd = (Integer) quietHours.get("quietEnd");
            // Bounds are minutes of the day. With 22:00–07:00 (1320, 420), which wraps midnight,
            // 08:00 (480) is outside: 480 < 1320 and 480 >= 420. With 13:00–14:00 (780, 840),
            // 13:30 (810) is inside.
            boolean outsideQuiet = quietStart == quietEnd
                    || (quietStart < quietEnd
                            ? quietStart > minuteOfDay || minuteOfDay >= quietEnd
                            : minuteOfDay < quietStart && minuteOfDay >= quietEnd);
            // 30 * 60 * 1000 = 1,800,000 ms. Requiring a count below 2 allows at most two urgent
            // alerts per date string.
            anyUrgent = outsideQuiet
                    && System.currentTimeMillis() - getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE)
                            .getLong("notify_urgent_last", 0) >= 30 * 60 * 1000
                    && AppPrefs.getUrgentCount(this, NotificationHelper.currentDateString()) < 2;
        }

        List<String> terms = new ArrayList<>();
        for (JSONObject e : fresh) {
            // Each entry adds its whole sender and conversation strings plus their tokens and the
            // text's tokens. A full name can therefore match a key even when no single token does.
            CollectionsKt.addAll(terms, CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.listOf(new String[]{e.optString("sender"), e.optString("conversation")}),
                    NotificationHelper.extractSearchTokens(e.optString("sender"))),
                    NotificationHelper.extractSearchTokens(e.optString("conversation"))),
                    NotificationHelper.extractSearchTokens(e.optString("text"))));
        }

        // Announce when a term's 32-bit FNV-1a hash, prefixed with "p", is a stored announce key.
        boolean announce = false;
        if (Intrinsics.areEqual(AppPrefs.getDataMode(this), "mine")) {
            Set announceKeys = noStrings;
            Set<String> storedKeys = getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE)
                    .getStringSet("announce_keys", noStrings);
            if (storedKeys != null) announceKeys = CollectionsKt.toSet(storedKeys);
            if (!announceKeys.isEmpty() && !terms.isEmpty()) {
                for (String term : terms) {
                    if (StringsKt.isBlank(term)) continue;
                    // Trimming and lower-casing must match how the stored keys were made, or no
                    // term will ever match.
                    String normalized = StringsKt.trim(term).toString().toLowerCase(Locale.ROOT);
                    int length = normalized.length();
                    // 32-bit FNV-1a: offset basis 2166136261, prime 16777619, masked to 32 bits
                    // after each step. It runs over UTF-16 chars, not UTF-8 bytes. For "a":
                    // (2166136261 ^ 97) * 16777619 mod 2^32 = 0xe40c292c, giving key "pe40c292c".
                    long hash = 2166136261L;
                    for (int i = 0; i < length; i++) {
                        hash = (hash ^ normalized.charAt(i)) * 16777619L & 0xffffffffL;
                    }
                    // Long.toHexString writes lower case with no zero padding, so stored keys must
                    // use the same form.
                    if (announceKeys.contains("p" + Long.toHexString(hash))) {
                        announce = true;
                        break;
                    }
                }
            }
        }

        if (!anyUrgent && !announce) {
            // Neither urgent nor announced: in "mine" mode send at most one badge every
            // 5 minutes; inside that window email apps may still send one per minute.
            long now;
            // lastBadgeTime and lastEmailBadgeTime are static, so the windows are shared across all apps.
            // Below 5 minutes only email apps get through, on their own 60-second window.
            if (Intrinsics.areEqual(AppPrefs.getDataMode(this), "mine")
                    && (now = System.currentTimeMillis()) - NotificationHelper.lastBadgeTime >= 5 * 60 * 1000) {
                NotificationHelper.lastBadgeTime = now;
            } else {
                // Outside "mine" mode no badge is ever posted.
                if (!EMAIL_PACKAGES.contains(pkg)
                        || !Intrinsics.areEqual(AppPrefs.getDataMode(this), "mine")) return;
                long emailNow = System.currentTimeMillis();
                if (emailNow - NotificationHelper.lastEmailBadgeTime < 60 * 1000) return;
                NotificationHelper.lastEmailBadgeTime = emailNow;
            }
            NotificationHelper.show(this, "badge",
                    Collections.singletonMap("mail", EMAIL_PACKAGES.contains(pkg)), new TaggedCallback(22));
            return;
        }

        NotificationHelper.show(this, "incoming", MapUtils.mapOf(new ChannelSpec("urgentAllowed", anyUrgent),
                new ChannelSpec("announce", announce)), new TaggedCallback(22));
    }

    private static String charSequenceToString(CharSequence value) {
        return value == null ? null : value.toString();
    }

    /**
     * Build one normalised message entry. The id is a truncated SHA-256 hash over the package,
     * conversation and text, plus sender and time for inbound messages.
     */
    public static JSONObject buildMessageJson(String pkg, String notificationKey,
                                              String conversation, String sender,
                                              String text, long timeMs, boolean isGroup,
                                              boolean isOutbound, String category)
            throws IOException, NoSuchAlgorithmException, JSONException {
        // Outbound ids leave out sender and time, so the same text sent twice in one conversation
        // collapses to one id. Inbound ids include the time, so repeated identical texts stay
        // separate.
        String raw = isOutbound
                ? pkg + "|" + conversation + "|out|" + text
                : pkg + "|" + conversation + "|" + sender + "|" + timeMs + "|" + text;
        // Hash input is the full text before the 4000-character cap, so two texts that differ only
        // past 4000 characters still get different ids.
        String id = StringUtils.take(24,
                ArrayUtils.joinToString(MessageDigest.getInstance("SHA-256")
                        .digest(raw.getBytes(Charsets.UTF_8)), "", new ByteFormatter(1), 30));
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("pkg", pkg);
        json.put("key", notificationKey);
        // A null conversation is stored as an empty string, while a null sender or category
        // becomes JSON null.
        json.put("conversation", conversation == null ? "" : conversation);
        json.put("sender", sender == null ? JSONObject.NULL : sender);
        json.put("text", StringUtils.take(4000, text));
        json.put("time", timeMs);
        json.put("isGroup", isGroup);
        json.put("outbound", isOutbound);
        json.put("category", category == null ? JSONObject.NULL : category);
        return json;
    }
}
