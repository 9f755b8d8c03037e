/*
 * Answers calls from a Flutter method channel for background notification work. "post" builds and
 * shows a notification, then records urgent posts in the nuvani_prefs preferences. "channels"
 * creates the system notification channels, and "job" returns the kind together with the job
 * arguments. "done" runs a one-time teardown guarded by the shared finished flag: it detaches the
 * channel handler, stops the engine, clears NotificationHelper.inProgress and runs the finisher.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Handler;

import com.norvovel.nuvani.MainActivity;
import com.nuvani.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

public final class NotificationHandler implements MethodCallHandler {
    public final String kind;
    public final Map arguments;
    public final Context context;
    /**
     * Shared with other users of the same flag, so that only one "done" call tears the job down.
     */
    public final AtomicBoolean finished;
    public final Handler handler;
    public final MethodChannel methodChannel;
    public final FlutterEngine stopper;
    public final Finisher finisher;

    public NotificationHandler(
            String kind,
            Map arguments,
            Context context,
            AtomicBoolean finished,
            Handler handler,
            MethodChannel methodChannel,
            FlutterEngine stopper,
            Finisher finisher) {
        this.kind = kind;
        this.arguments = arguments;
        this.context = context;
        this.finished = finished;
        this.handler = handler;
        this.methodChannel = methodChannel;
        this.stopper = stopper;
        this.finisher = finisher;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "post":
                post(kind, context, call, result);
                break;

            case "done":
                // Only the first "done" wins the compareAndSet and runs the teardown; later calls
                // just reply success.
                if (finished.compareAndSet(false, true)) {
                    result.success(null);
                    // The reply is sent first, then pending handler callbacks are dropped and the
                    // channel handler is detached before the engine stops, so no call arrives on a
                    // stopped engine.
                    handler.removeCallbacksAndMessages(null);
                    methodChannel.setHandler(null);
                    stopper.stop();
                    NotificationHelper.inProgress.set(false);
                    finisher.execute();
                } else {
                    result.success(null);
                }
                break;

            case "job":
                // Replies with a "kind" entry merged with the job arguments through MapUtils.plus.
                result.success(MapUtils.plus(Collections.singletonMap("kind", kind), arguments));
                break;

            case "channels":
                // Arguments that are not a Map, null included, count as an empty map: nothing is
                // registered, yet the call still succeeds.
                Map channels = call.arguments instanceof Map ? (Map) call.arguments : null;
                Map<String, List> channelsMap = channels != null ? channels : MapsKt.emptyMap();
                registerChannels(context, channelsMap);
                result.success(null);
                break;

            default:
                result.notImplemented();
        }
    }

    /**
     * Reads channel, title, body, destination and an optional numeric id from the call;
     * destination falls back to "today".
     */
    public static final void post(String kind, Context context, MethodCall call, MethodResult result) {
        String channel = call.argument("channel");
        String title = call.argument("title");
        String body = call.argument("body");
        String destination = call.argument("destination");
        Integer id = null;

        if (destination == null) {
            destination = "today";
        }

        Number numberId = call.argument("id");
        if (numberId != null) {
            id = numberId.intValue();
        }

        int notificationId;
        // With no NotificationManager nothing is shown, yet the urgent bookkeeping and the success
        // reply still run.
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm != null) {
            // Channel must be non-null here. Its hash is the request code, so each channel keeps
            // one PendingIntent, and FLAG_UPDATE_CURRENT replaces that intent's destination extra
            // on each post.
            int requestCode = channel.hashCode();
            Intent intent = new Intent(context, MainActivity.class)
                    .putExtra("nuvani.destination", destination)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pi = PendingIntent.getActivity(
                    context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The system channel id comes from NotificationSettings.channelIdFor; the category is
            // "reminder" for brief_urgent and "status" for every other channel.
            Notification notif = new Notification.Builder(context, NotificationSettings.channelIdFor(channel))
                    .setSmallIcon(R.drawable.ic_stat_nuvani)
                    .setColor(NotificationSettings.color)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(new Notification.BigTextStyle().bigText(body))
                    .setVisibility(Notification.VISIBILITY_PRIVATE)
                    .setCategory(channel.equals("brief_urgent") ? "reminder" : "status")
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .build();

            // An explicit id wins; otherwise brief_urgent maps to 102, brief_evening to 103 and
            // any other channel to 101, so a new post replaces the earlier notification with the
            // same id.
            if (id != null) {
                notificationId = id.intValue();
            } else {
                if (channel.equals("brief_urgent")) {
                    notificationId = 102;
                } else if (channel.equals("brief_evening")) {
                    notificationId = 103;
                } else {
                    notificationId = 101;
                }
            }
            nm.notify(notificationId, notif);
        }

        // A post is urgent when kind is "urgent" or the "urgent" argument equals Boolean true; the
        // string "true" does not count.
        if (kind.equals("urgent") || Intrinsics.areEqual(call.argument("urgent"), true)) {
            // Record the urgent notification: daily count, last time and recently seen item ids
            String itemId = call.argument("itemId");
            String today = NotificationHelper.currentDateString();
            // Today's stored count plus one, for example 2 earlier posts today give 3, saved
            // together with today's date.
            int count = AppPrefs.getUrgentCount(context, today) + 1;
            context.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).edit()
                    .putString("notify_urgent_day", today)
                    .putInt("notify_urgent_count", count)
                    .apply();
            // The time of the last urgent post is written in a separate edit.
            long now = System.currentTimeMillis();
            context.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).edit()
                    .putLong("notify_urgent_last", now)
                    .apply();
            // Seen item ids are only updated when the call carries an itemId.
            if (itemId != null) {
                SharedPreferences prefs = context.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE);
                Set empty = SetsKt.emptySet();
                Set<String> stored = prefs.getStringSet("notify_urgent_seen", empty);
                // The stored set is copied before itemId is added, because Android forbids
                // changing the set that getStringSet returns. A repeated itemId adds nothing, and
                // the result goes through takeLast(100).
                Set seen = CollectionsKt.toSet(CollectionUtils.takeLast(100,
                        CollectionsKt.toList(SetsKt.plus(stored != null ? CollectionsKt.toSet(stored) : empty, itemId))));
                context.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).edit()
                        .putStringSet("notify_urgent_seen", seen)
                        .apply();
            }
        }

        // Success is always replied, whether or not a notification was shown.
        result.success(null);
    }

    /**
     * Turns each map entry into a ChannelSpec from index 0 (name) and index 1 (description) of its
     * list, keeping map order in a LinkedHashMap. A list shorter than two items throws before any
     * channel is created.
     */
    public static final void registerChannels(Context context, Map channels) {
        Map<String, ChannelSpec> parsed = new LinkedHashMap<>(MapsKt.mapCapacity(channels.size()));
        for (Object entry : channels.entrySet()) {
            Map.Entry<String, List> item = (Map.Entry<String, List>) entry;
            List spec = item.getValue();
            parsed.put(item.getKey(), new ChannelSpec(spec.get(0), spec.get(1)));
        }
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm != null) {
            for (Map.Entry<String, ChannelSpec> item : parsed.entrySet()) {
                String id = item.getKey();
                ChannelSpec spec = item.getValue();
                // Only brief_urgent gets high importance; every other channel uses the default
                // level.
                int importance = Intrinsics.areEqual(id, "brief_urgent") ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
                // When the mapped id differs from the raw key, any channel created under the raw
                // key is deleted, so only the mapped channel remains.
                if (!Intrinsics.areEqual(NotificationSettings.channelIdFor(id), id)) {
                    nm.deleteNotificationChannel(id);
                }
                NotificationChannel ch = new NotificationChannel(NotificationSettings.channelIdFor(id), (CharSequence) spec.first, importance);
                ch.setDescription((String) spec.second);
                // brief_reminder is silent; all other channels play a sound bundled in the app
                // package, with notification usage attributes.
                if (Intrinsics.areEqual(id, "brief_reminder")) {
                    ch.setSound(null, null);
                } else {
                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131427330");
                    AudioAttributes attrs = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();
                    ch.setSound(uri, attrs);
                }
                ch.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                ch.enableLights(true);
                ch.setLightColor(NotificationSettings.color);
                // Only brief_urgent shows a launcher badge.
                ch.setShowBadge(Intrinsics.areEqual(id, "brief_urgent"));
                nm.createNotificationChannel(ch);
            }
        }
    }
}
