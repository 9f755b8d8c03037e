/*
 * Routes the method calls a Flutter engine sends on the "nuvani/device_data" channel to Android
 * features: permissions, settings screens, preferences, notifications, speech, calendar, notes,
 * mail and stored state. The constructor registers this object on that channel and installs a
 * stream handler for "nuvani/events". onMethodCall switches on the method name. Quick calls answer
 * their result at once, blocking ones go through runAsync to a single background thread, and AI
 * and pulse calls use their own single-thread executors. Handlers share the activity and speech
 * fields, pendingRequest and the "nuvani_prefs" preference file. attach keeps one handler per
 * engine in a weak map.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import com.norvovel.nuvani.MainActivity;
import com.norvovel.nuvani.ShareReceiverActivity;
import com.nuvani.R;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

/**
 * Handles the calls the Dart layer makes on the "nuvani/device_data" channel: permissions,
 * preferences, notifications, speech, calendar, notes, mail and the other device features.
 */
public final class NuvaniChannelHandler implements MethodCallHandler {
    /** Channel the Dart layer invokes for device data. */
    public final MethodChannel deviceDataChannel;
    /** Live speech-to-text session, created on demand when the user starts dictating. */
    public SpeechRecognizerHelper speechRecognizer;
    /** The activity that currently owns the screen, needed to resolve tap/open intents. */
    public MainActivity activity;
    /** The app context used for preferences, permissions and system services. */
    public final Context context;
    /** Text-to-speech session that "stopSpeaking" cancels, when one is active. */
    public SpeechSession speechSession;
    /** Background executor for blocking platform work so it never runs on the platform thread. */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /** Executor for the pulse calls. */
    public final ExecutorService pulseExecutor = Executors.newSingleThreadExecutor();
    /**
     * Separate single thread for aiGenerate, so an AI call does not wait behind tasks queued by
     * runAsync on backgroundExecutor, and those tasks do not wait behind it.
     */
    public final ExecutorService aiExecutor = Executors.newSingleThreadExecutor();
    public EventSink eventSink;

    /**
     * Wires the handler to the engine's messenger. It registers for device-data calls, records
     * itself in liveInstanceSet and sets up the event stream. The context passed in is stored as
     * is; attach passes the application context.
     */
    public NuvaniChannelHandler(FlutterEngine requestContext, Context context) {
        this.context = context;
        // Both channels are built on the same binary messenger, so device-data calls and
        // event-stream requests travel over the engine that created this handler.
        deviceDataChannel = new MethodChannel(requestContext.binding.messenger, "nuvani/device_data");
        MethodChannel eventChannel = new MethodChannel(requestContext.binding.messenger, "nuvani/events");
        deviceDataChannel.setHandler(this);
        // Every handler constructed is added here, including ones not made through attach. The set
        // is weak, so it does not keep a handler alive.
        liveInstanceSet.add(this);
        // The stream handler receives this handler, so stream requests on "nuvani/events" are
        // served by the same object that answers device-data calls.
        EventStreamHandler eventStreamHandler = new EventStreamHandler(4, this);
        IncomingStreamRequestHandler incomingHandler = new IncomingStreamRequestHandler(eventChannel, eventStreamHandler);
        // The event channel's handler is installed directly on the messenger under the channel's
        // own name, not through setHandler.
        eventChannel.messenger.setMessageHandler(eventChannel.name, incomingHandler);
    }

    /** Maps a permission "kind" string to the Android permission constant it corresponds to. */
    public static String permissionForKind(String kind) {
        // A null kind skips the switch and, like any unlisted kind such as "camera", reaches the
        // warning and yields null. For example "microphone" maps to RECORD_AUDIO and
        // "calendarWrite" maps to WRITE_CALENDAR.
        if (kind != null) {
            switch (kind) {
                case "notifications":
                    return "android.permission.POST_NOTIFICATIONS";
                case "contacts":
                    return "android.permission.READ_CONTACTS";
                case "microphone":
                    return "android.permission.RECORD_AUDIO";
                case "calendar":
                    return "android.permission.READ_CALENDAR";
                case "calendarWrite":
                    return "android.permission.WRITE_CALENDAR";
                default:
                    // falls through to the warn below

            }
        }
        // Callers get null back for an unknown kind, so the warning is the only trace of the bad
        // input.
        ErrorLog.warn("unknown permission kind");
        return null;
    }

    /**
     * Checks whether the given permission has been granted. The notification permission
     * is treated as granted below Android 13, where it does not exist as a runtime
     * permission. All other permissions are checked with the standard permission API.
     */
    public final String checkPermission(String permission) {
        // Because && binds tighter than ||, the first branch only matters for POST_NOTIFICATIONS
        // below Android 13. For example, on API 32 "notifications" short-circuits to true without
        // asking the system. On API 33 and above the same permission goes to checkSelfPermission
        // like every other one.
        boolean allowed = permission.equals("android.permission.POST_NOTIFICATIONS")
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        // The answer is always one of two strings, "granted" or "denied", which the Dart side and
        // requestPermission compare against.
        return allowed ? "granted" : "denied";
    }

    /** The single permission request that is currently open in the OS, if any. */
    public ChannelSpec pendingRequest;

    /**
     * Asks the operating system for the given permission, but only if it has not been
     * granted already. If the permission is granted, the method result is completed
     * straight away. If no Activity is available, or if another permission request is
     * already in progress, an error is returned. Otherwise the OS permission dialog is
     * shown and the pending request is kept until it is answered.
     */
    public final void requestPermission(String permission, MethodResult result) {
        // An already granted permission answers at once and neither opens a dialog nor touches
        // pendingRequest.
        if (checkPermission(permission).equals("granted")) {
            result.success("granted");
            return;
        }
        // A local copy is taken so that the null check and the later requestPermissions call use
        // the same activity, even if the field changes in between.
        Activity activity = this.activity;
        if (activity == null) {
            result.error("no_activity", "no screen to ask from", null);
            return;
        }
        // Only one request may be open at a time. A second request while the dialog is up gets
        // "busy" instead of replacing the stored result, which would otherwise never be answered.
        if (pendingRequest != null) {
            result.error("busy", "a permission request is already open", null);
            return;
        }
        // pendingRequest is set before the dialog opens, so any request arriving while it is
        // showing sees it as busy. It keeps the permission together with the result so the reply
        // can be completed later.
        pendingRequest = new ChannelSpec(permission, result);
        // Request code 4711 identifies this request when the activity receives the answer. result
        // is not completed here; the call stays open until the answer comes back.
        activity.requestPermissions(new String[]{permission}, 4711);
    }

    /**
     * Runs on the thread Flutter delivers channel calls on. Each case ends in return after
     * answering result directly, passing it to a helper or queueing it on an executor. Anything
     * unmatched falls through to notImplemented. The declared checked exceptions come from
     * getPackageInfo and the other platform calls used in the cases. The deprecation suppression
     * covers the old int versionCode read below Android 9.
     */
    @Override
    @SuppressWarnings("deprecation")
    public final void onMethodCall(MethodCall call, MethodResult result)
            throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException {
        // ctx is the stored context, the application context when created through attach. Because
        // it is not an activity, every startActivity on it below adds FLAG_ACTIVITY_NEW_TASK.
        final Context ctx = context;
        switch (call.method) {
            case "permissionStatus":
                // The kind string is first mapped to an Android permission name and then checked.
                // The answer is the "granted"/"denied" string from checkPermission.
                result.success(checkPermission(permissionForKind((String) call.argument("kind"))));
                return;
            case "requestPermission":
                requestPermission(permissionForKind((String) call.argument("kind")), result);
                return;
            case "openAppSettings":
                // Opens the system details screen for this app's own package, built as a
                // "package:" URI from getPackageName.
                ctx.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", ctx.getPackageName(), null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                result.success(null);
                return;
            case "openExactAlarmSettings":
                // Below Android 12 no exact-alarm settings screen exists. The call then succeeds
                // with null without opening anything.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ctx.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                            Uri.fromParts("package", ctx.getPackageName(), null))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                result.success(null);
                return;
            case "exactAlarmsAllowed": {
                boolean ok;
                // canScheduleExactAlarms exists from Android 12. A missing AlarmManager counts as
                // not allowed, and older versions always report true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AlarmManager am = ctx.getSystemService(AlarmManager.class);
                    ok = am != null && am.canScheduleExactAlarms();
                } else {
                    ok = true;
                }
                result.success(ok);
                return;
            }
            case "openNotificationSettings":
                // The package is passed as EXTRA_APP_PACKAGE, so the notification settings shown
                // are this app's own.
                ctx.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                result.success(null);
                return;
            case "storageInfo": {
                // Sizes are for the volume holding the app's files directory, in bytes. "free"
                // counts the bytes available to this app, which can be less than the raw free
                // space.
                StatFs fs = new StatFs(ctx.getFilesDir().getAbsolutePath());
                result.success(MapUtils.mapOf(
                        CoroutineUtils.pair("free", fs.getAvailableBytes()),
                        CoroutineUtils.pair("total", fs.getTotalBytes())));
                return;
            }
            case "appInfo": {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), 0);
                // getLongVersionCode exists from Android 9. Older versions fall back to the int
                // versionCode, widened to long, so "build" is always sent as a long.
                long build = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? info.getLongVersionCode() : info.versionCode;
                result.success(MapUtils.mapOf(
                        CoroutineUtils.pair("version", info.versionName == null ? "" : info.versionName),
                        CoroutineUtils.pair("build", build),
                        CoroutineUtils.pair("device", Build.MANUFACTURER + " " + Build.MODEL),
                        CoroutineUtils.pair("android", Build.VERSION.RELEASE)));
                return;
            }
            case "openApp": {
                PackageManager pm = ctx.getPackageManager();
                // getLaunchIntentForPackage gives null when the package has no launcher entry or
                // is not visible to this app. The Dart side then gets false and nothing is
                // started.
                Intent intent = pm.getLaunchIntentForPackage((String) call.argument("package"));
                if (intent == null) {
                    result.success(false);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                    result.success(true);
                }
                return;
            }
            case "m365Configured":
                // Configured simply means the client id read from MicrosoftAuth is non-empty.
                result.success(MicrosoftAuth.getClientId(ctx).length() > 0);
                return;
            case "m365Authorize":
                // The activity may be null here. result is passed on, so MicrosoftAuth is the one
                // that answers this call.
                MicrosoftAuth.startSignIn(ctx, activity, result);
                return;
            case "m365Account":
                // Like every runAsync case, this queues the task on the single background thread.
                // It runs only after all earlier queued tasks, and its answer is delivered from
                // there rather than in this method.
                runAsync(result, new NuvaniCallable(ctx, 13));
                return;
            case "m365Disconnect":
                runAsync(result, new NuvaniCallable(ctx, 14));
                return;
            case "m365TokenSilent":
                runAsync(result, new NuvaniCallable(ctx, 12));
                return;
            case "ownerName":
                runAsync(result, new ContactsCalendarLoader(ctx, this));
                return;
            case "contacts":
                // Uses the ContactsCalendarLoader constructor that takes the handler first plus a
                // number, unlike ownerName above, which passes the context first.
                runAsync(result, new ContactsCalendarLoader(this, ctx, 1));
                return;
            case "storeStats":
                runAsync(result, new NuvaniCallable(ctx, 15));
                return;
            case "setDataMode":
                // The mode string is passed to AppPrefs unchecked; getDataMode reads it back.
                AppPrefs.setDataMode(ctx, (String) call.argument("mode"));
                result.success(null);
                return;
            case "getDataMode":
                result.success(AppPrefs.getDataMode(ctx));
                return;
            case "notifySettings": {
                Map base = AppPrefs.loadNotificationSettings(ctx);
                NotificationManager nm = ctx.getSystemService(NotificationManager.class);
                // "allowed" is read live from NotificationManager at every call rather than
                // stored. A missing manager counts as false.
                ChannelSpec allowed = CoroutineUtils.pair("allowed", nm != null && nm.areNotificationsEnabled());
                Map allowedMap = Collections.singletonMap(allowed.first, allowed.second);
                // The stored settings map is sent with the live "allowed" entry added to it.
                result.success(MapUtils.plus(base, allowedMap));
                return;
            }
            case "setNotifySettings": {
                Object raw = call.arguments;
                // Any non-map arguments, including null, are saved as an empty map. scheduleAll is
                // called only after the new settings are saved.
                Map settings = raw instanceof Map ? (Map) raw : null;
                AppPrefs.saveNotificationSettings(ctx, settings == null ? MapsKt.emptyMap() : settings);
                NotificationSettings.scheduleAll(ctx);
                result.success(null);
                return;
            }
            case "takeDestination": {
                // The destination is read first, then NavigationState.requestedDestination is
                // cleared, and only then is the read value returned.
                String dest = NotificationSettings.readDestination();
                NavigationState.requestedDestination = null;
                result.success(dest);
                return;
            }
            case "briefNow": {
                String kind = (String) call.argument("kind");
                // A missing kind means "morning". The result is answered here, without waiting for
                // TaggedCallback.
                NotificationHelper.showSimple(ctx,
                        kind == null ? "morning" : kind, new TaggedCallback(8));
                result.success(null);
                return;
            }
            case "rescheduleBriefs":
                // Rebuilds the brief schedules from the stored settings without changing them.
                NotificationSettings.scheduleAll(ctx);
                result.success(null);
                return;
            case "setBadge": {
                // A missing count counts as 0. For example {"count": 3} shows notification 104
                // with number 3, while {"count": 0} or no count removes it.
                Integer badgeN = (Integer) call.argument("count");
                int count = badgeN == null ? 0 : badgeN;
                String title = (String) call.argument("title");
                // Each missing text argument gets a default: empty title, body and description,
                // and the channel name "Nuvani".
                if (title == null) {
                    title = "";
                }
                String text = (String) call.argument("body");
                if (text == null) {
                    text = "";
                }
                String chName = (String) call.argument("channelName");
                if (chName == null) {
                    chName = "Nuvani";
                }
                String chDesc = (String) call.argument("channelDesc");
                if (chDesc == null) {
                    chDesc = "";
                }
                NotificationManager nm = ctx.getSystemService(NotificationManager.class);
                // With no NotificationManager nothing is shown or removed, yet the call still
                // succeeds.
                if (nm != null) {
                    if (count <= 0) {
                        // Id 104 is the same id notify uses below, so cancelling removes exactly
                        // the badge notification this case posts.
                        nm.cancel(104);
                    } else {
                        // Silent low-importance channel that shows a launcher badge.
                        NotificationChannel ch = new NotificationChannel("brief_attention",
                                chName, NotificationManager.IMPORTANCE_LOW);
                        ch.setDescription(chDesc);
                        ch.setSound(null, null);
                        ch.enableVibration(false);
                        ch.setShowBadge(true);
                        ch.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                        // Calling createNotificationChannel on every badge update is allowed. For
                        // an existing "brief_attention" channel Android keeps the user's choices
                        // and only updates name and description.
                        nm.createNotificationChannel(ch);
                        // Tapping the notification opens MainActivity with destination "today".
                        // CLEAR_TOP brings an existing instance forward instead of stacking
                        // another.
                        Intent open = new Intent(ctx, MainActivity.class)
                                .putExtra("nuvani.destination", "today")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent
                        // and refreshes its extras on each call. FLAG_IMMUTABLE stops other apps
                        // from altering the intent.
                        PendingIntent tap = PendingIntent.getActivity(ctx, -1126321255, open,
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        Notification.Builder builder = new Notification.Builder(ctx, "brief_attention")
                                .setSmallIcon(R.drawable.ic_stat_nuvani)
                                .setColor(NotificationSettings.color)
                                .setContentTitle(title)
                                .setContentText(text)
                                .setNumber(count)
                                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                                .setOnlyAlertOnce(true)
                                .setVisibility(Notification.VISIBILITY_PRIVATE) // lock screen: hide contents
                                .setCategory(Notification.CATEGORY_STATUS)
                                .setContentIntent(tap)
                                .setShowWhen(false);
                        // Posting under the fixed id 104 replaces any earlier badge notification
                        // rather than adding a second one.
                        nm.notify(104, builder.build());
                    }
                }
                result.success(null);
                return;
            }
            case "voiceStart": {
                String vLang = (String) call.argument("language");
                // A missing language defaults to "en". The recognizer is created on first use by
                // getSpeechRecognizer and reused after that.
                getSpeechRecognizer().startListening(vLang == null ? "en" : vLang);
                result.success(null);
                return;
            }
            case "voiceStop":
                // This reads the field directly rather than calling getSpeechRecognizer, so stopping
                // before any start does not create a recognizer.
                if (speechRecognizer != null) {
                    speechRecognizer.stopListening();
                }
                result.success(null);
                return;
            case "voiceModelState": {
                // A missing language defaults to "en", as in every voice-model case.
                String language = (String) call.argument("language");
                if (language == null) {
                    language = "en";
                }
                // result is not answered here. ModelStatusCallback receives it and answers once
                // the model status is known.
                VoskModelManager.checkModelStatus(ctx, language, new ModelStatusCallback(result, 0));
                return;
            }
            case "voiceModelDownload": {
                MainActivity downloadActivity = activity;
                String language = (String) call.argument("language");
                if (language == null) {
                    language = "en";
                }
                // The download is started with the current activity, which may be null. The call
                // answers at once with null, and later outcomes go through SpeechCallback rather
                // than this result.
                VoskModelManager.downloadModel(ctx, downloadActivity, language,
                        new SpeechCallback(this, 0));
                result.success(null);
                return;
            }
            case "voiceModelRemove": {
                String language = (String) call.argument("language");
                if (language == null) {
                    language = "en";
                }
                try {
                    AssetPackManagerImpl packManager = VoskModelManager.getPackManager(ctx);
                    // The language is turned into the pack name, and removal is queued on the pack
                    // manager's own executor. The fresh TaskCompletionSource is not observed here.
                    String packName = VoskModelManager.toModelPackName(language);
                    ((Executor) packManager.executorProvider.get()).execute(new RemoveTask(
                                    packManager, packName, new TaskCompletionSource(), 2));
                } catch (Throwable ignored) {
                }
                result.success(null);
                return;
            }
            case "imapSync":
                // NativeBridge appears with two argument orders, (ctx, call, n) and (call, ctx,
                // n). Each case keeps the order and number it uses.
                runAsync(result, new NativeBridge(ctx, call, 7));
                return;
            case "imapConnect":
                runAsync(result, new NativeBridge(ctx, call, 18));
                return;
            case "imapAccounts":
                runAsync(result, new NuvaniCallable(ctx, 11));
                return;
            case "imapRemove":
                runAsync(result, new NativeBridge(call, ctx, 19));
                return;
            case "imapHistory":
                runAsync(result, new NativeBridge(ctx, call, 14));
                return;
            case "storeMail":
                runAsync(result, new NativeBridge(call, ctx, 16));
                return;
            case "removeMail":
                runAsync(result, new NativeBridge(ctx, call, 17));
                return;
            case "openChat": {
                // Prefers the live activity to launch from and falls back to the application
                // context when no activity is attached.
                Context chatContext = activity != null ? activity : ctx;
                result.success(NotificationActions.openChat(chatContext,
                        (String) call.argument("package"), (String) call.argument("phone")));
                return;
            }
            case "openConversation": {
                Context threadContext = activity != null ? activity : ctx;
                result.success(NotificationActions.openConversation(threadContext,
                        (String) call.argument("key")));
                return;
            }
            case "listenerEnabled":
                // Answers directly on this thread with whatever NotificationActions reports for
                // the listener.
                result.success(NotificationActions.isListenerEnabled(ctx));
                return;
            case "openListenerSettings":
                ctx.startActivity(NotificationActions.listenerSettingsIntent(ctx)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                result.success(null);
                return;
            case "notesStats":
                runAsync(result, new NuvaniCallable(ctx, 4));
                return;
            case "speak":
                // Speaking runs on the background thread. stopSpeaking runs on the channel thread
                // and can cut it short through speechSession.
                runAsync(result, new SpeakTask(this, 0, call));
                return;
            case "stopSpeaking": {
                // The field is copied to a local once, so the checks and calls below all act on
                // the same session even if the field changes.
                SpeechSession speech = speechSession;
                if (speech != null) {
                    CountDownLatch latch = speech.latch;
                    if (latch != null) {
                        // Counting the latch down wakes any thread awaiting it once the count
                        // reaches zero. This happens before the engine is stopped.
                        latch.countDown();
                    }
                    try {
                        TextToSpeech engine = speech.tts;
                        if (engine != null) {
                            // Any exception from stopping the engine is swallowed, so stopSpeaking
                            // always answers success.
                            engine.stop();
                        }
                    } catch (Throwable ignored) {
                    }
                }
                result.success(null);
                return;
            }
            case "setLoopPositions":
                // The JSON string is stored as given, null included; getLoopPositions returns what
                // AppPrefs holds.
                AppPrefs.setLoopPositions(ctx, (String) call.argument("json"));
                result.success(null);
                return;
            case "getLoopPositions":
                result.success(AppPrefs.getLoopPositions(ctx));
                return;
            case "setAnnounceKeys": {
                // A missing list becomes empty, and duplicates collapse in the HashSet. For
                // example ["a","a","b"] is saved as {"a","b"}.
                List keysIn = (List) call.argument("keys");
                if (keysIn == null) {
                    keysIn = CollectionsKt.emptyList();
                }
                Set keys = CollectionsKt.toHashSet(keysIn);
                AppPrefs.setAnnounceKeys(ctx, keys);
                result.success(null);
                return;
            }
            case "setIntroEnabled": {
                Boolean introOnIn = (Boolean) call.argument("enabled");
                // A missing flag counts as enabled, matching the default of true that
                // getIntroEnabled reads.
                boolean introOn = introOnIn != null ? introOnIn : true;
                ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE)
                        .edit().putBoolean("intro_enabled", introOn).apply();
                result.success(null);
                return;
            }
            case "getIntroEnabled":
                result.success(ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE)
                        .getBoolean("intro_enabled", true));
                return;
            case "setGmailAccount": {
                String gmailEmail = (String) call.argument("email");
                SharedPreferences.Editor editor = ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).edit();
                // A null email removes the key, so getGmailAccount goes back to returning null.
                if (gmailEmail == null) {
                    editor.remove("gmail_account");
                } else {
                    editor.putString("gmail_account", gmailEmail);
                }
                editor.apply();
                result.success(null);
                return;
            }
            case "getGmailAccount":
                result.success(ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE)
                        .getString("gmail_account", null));
                return;
            case "gmailAuthorize":
                // The interactive path passes the activity and true. The silent path below passes
                // no activity and false, and GmailAuth answers result in both.
                GmailAuth.fetchToken(ctx, activity, true, result);
                return;
            case "gmailTokenSilent":
                GmailAuth.fetchToken(ctx, null, false, result);
                return;
            case "gmailClearToken": {
                String clearToken = (String) call.argument("token");
                GmailAuth.clearToken(ctx, clearToken, result);
                return;
            }
            case "gmailRevoke": {
                // Revocation needs the stored account. Without one nothing is revoked and the call
                // answers null.
                String account = ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).getString("gmail_account", null);
                if (account == null) {
                    result.success(null);
                } else {
                    GmailAuth.revokeAccess(ctx, account, result);
                }
                return;
            }
            case "docWrite":
                runAsync(result, new NativeBridge(ctx, call, 9));
                return;
            case "docRead":
                runAsync(result, new NativeBridge(ctx, call, 8));
                return;
            case "aiGenerate": {
                // Runs on aiExecutor, wrapped in the same ResultTask form runAsync uses, but not
                // queued behind background tasks.
                aiExecutor.execute(new ResultTask(new NativeBridge(call, ctx, 3), 8, result));
                return;
            }
            case "pulseConnect":
                // Connect and fetch share pulseExecutor, so pulse calls run one at a time in the
                // order they arrive.
                pulseExecutor.execute(new ResultTask(new NativeBridge(ctx, call, 10), 8, result));
                return;
            case "pulseFetch":
                pulseExecutor.execute(new ResultTask(new NativeBridge(ctx, call, 12), 8, result));
                return;
            case "sendReply": {
                Context replyContext = activity != null ? activity : ctx;
                String messageKey = (String) call.argument("key");
                String messageText = (String) call.argument("text");
                result.success(NotificationActions.sendReply(replyContext, messageKey, messageText));
                return;
            }
            case "sendReplySilently": {
                String messageKey = (String) call.argument("key");
                String messageText = (String) call.argument("text");
                result.success(NotificationActions.sendReplySilently(ctx, messageKey, messageText));
                return;
            }
            case "recordSentReply":
                // This NativeBridge form also receives the handler itself, not only the call and
                // context.
                runAsync(result, new NativeBridge(call, this, ctx));
                return;
            case "composeMail": {
                Context mailContext = activity != null ? activity : ctx;
                // Missing recipients, subject or body become an empty list or empty strings, so
                // the intent never carries null extras.
                List toList = (List) call.argument("to");
                if (toList == null) {
                    toList = CollectionsKt.emptyList();
                }
                String subject = (String) call.argument("subject");
                if (subject == null) {
                    subject = "";
                }
                String body = (String) call.argument("body");
                if (body == null) {
                    body = "";
                }

                // A bare "mailto:" URI with ACTION_SENDTO restricts the chooser to mail apps.
                // Recipients travel as EXTRA_EMAIL, which takes a String array.
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mailIntent.putExtra(Intent.EXTRA_EMAIL, (String[]) toList.toArray(new String[0]));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                mailIntent.putExtra(Intent.EXTRA_TEXT, body);
                mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                boolean opened;
                // When no installed app handles mailto, nothing is started and false is returned
                // instead of letting startActivity throw.
                if (mailIntent.resolveActivity(mailContext.getPackageManager()) == null) {
                    opened = false;
                } else {
                    mailContext.startActivity(mailIntent);
                    opened = true;
                }
                result.success(opened);
                return;
            }
            case "calendarEvents":
                // Calendar reads use a dedicated fetcher that receives the call, the handler and
                // the context.
                runAsync(result, new CalendarEventsFetcher(call, this, ctx));
                return;
            case "writableCalendars":
                runAsync(result, new ContactsCalendarLoader(this, ctx, 0));
                return;
            case "getCalendarId":
                result.success(AppPrefs.getWriteCalendarId(ctx));
                return;
            case "setCalendarId": {
                // Any Number is accepted and stored as a long. For example 7 as Integer or Long
                // becomes 7L, while a missing id removes "write_calendar_id".
                Number calId = (Number) call.argument("id");
                SharedPreferences.Editor editor =
                        ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).edit();
                Long idLong = calId != null ? calId.longValue() : null;
                if (idLong == null) {
                    editor.remove("write_calendar_id");
                } else {
                    editor.putLong("write_calendar_id", idLong);
                }
                editor.apply();
                result.success(null);
                return;
            }
            case "createEvent":
                runAsync(result, new NativeBridge(ctx, call, 0));
                return;
            case "updateEvent":
                runAsync(result, new NativeBridge(ctx, call, 1));
                return;
            case "deleteEvent":
                runAsync(result, new NativeBridge(ctx, call, 2));
                return;
            case "notes":
                runAsync(result, new NuvaniCallable(ctx, 3));
                return;
            case "saveNote":
                runAsync(result, new NativeBridge(ctx, call, 4));
                return;
            case "deleteNote":
                runAsync(result, new NativeBridge(ctx, call, 5));
                return;
            case "setNoteDone":
                runAsync(result, new NativeBridge(ctx, call, 6));
                return;
            case "brainRead":
                runAsync(result, new NuvaniCallable(ctx, 5));
                return;
            case "brainBytes":
                runAsync(result, new NuvaniCallable(ctx, 8));
                return;
            case "brainWrite":
                runAsync(result, new NativeBridge(ctx, call, 13));
                return;
            case "brainWipe":
                runAsync(result, new NuvaniCallable(ctx, 9));
                return;
            case "wipeLocalData":
                runAsync(result, new NuvaniCallable(ctx, 10));
                return;
            case "aiModelState":
                runAsync(result, new NuvaniCallable(ctx, 0));
                return;
            case "aiModelDownload":
                runAsync(result, new NuvaniCallable(ctx, 1));
                return;
            case "aiModelRemove":
                runAsync(result, new NuvaniCallable(ctx, 2));
                return;
            case "aiCloudAvailable": {
                // The cloud counts as available only when all three configured strings are
                // non-empty. The first empty one stops the loop and yields false.
                List cloudKeys = CollectionsKt.listOf(new Integer[]{R.string.nuvani_cloud_project_id, R.string.nuvani_cloud_app_id, R.string.nuvani_cloud_api_key});
                boolean configured = true;
                // The list always has three entries, so this check never skips the loop.
                if (!cloudKeys.isEmpty()) {
                    Iterator iterator = cloudKeys.iterator();
                    while (iterator.hasNext()) {
                        int stringId = ((Number) iterator.next()).intValue();
                        if (NuvaniCloudClient.cfg(ctx, stringId).length() <= 0) {
                            configured = false;
                            break;
                        }
                    }
                }
                result.success(configured);
                return;
            }
            case "pulseConnected":
                runAsync(result, new NuvaniCallable(ctx, 6));
                return;
            case "pulseDisconnect":
                runAsync(result, new NativeBridge(ctx, call, 11));
                return;
            case "markHandled":
                runAsync(result, new NativeBridge(ctx, call, 20));
                return;
            case "installedApps":
                runAsync(result, new NativeBridge(call, ctx, 15));
                return;
            case "egressLog":
                result.success(AppPrefs.loadEgressLog(ctx));
                return;
            case "appendEgress": {
                List entries = (List) call.argument("entries");
                if (entries == null) {
                    entries = CollectionsKt.emptyList();
                }
                AppPrefs.saveEgressLog(ctx, entries);
                result.success(null);
                return;
            }
            case "stateSet": {
                String key = (String) call.argument("name");
                String json = (String) call.argument("json");
                // Only names in SECTION_KEYS are stored, under "state_" plus the name. Other names are
                // ignored, yet the call still reports success. A null json removes the entry.
                if (AppPrefs.SECTION_KEYS.contains(key)) {
                    SharedPreferences.Editor editor =
                            ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).edit();
                    String stateKey = "state_" + key;
                    if (json == null) {
                        editor.remove(stateKey);
                    } else {
                        editor.putString(stateKey, json);
                    }
                    editor.apply();
                }
                result.success(null);
                return;
            }
            case "stateGet": {
                String name = (String) call.argument("name");
                // Names outside SECTION_KEYS answer null, the same as a known name with nothing
                // stored.
                if (AppPrefs.SECTION_KEYS.contains(name)) {
                    String value = ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE)
                            .getString("state_" + name, null);
                    result.success(value);
                    return;
                }
                result.success(null);
                return;
            }
            case "setAssistantSettings": {
                Object argument = call.arguments;
                // Non-map arguments, including null, are saved as an empty map.
                Map settings = argument instanceof Map ? (Map) argument : null;
                AppPrefs.saveAssistantSettings(ctx, settings == null ? MapsKt.emptyMap() : settings);
                result.success(null);
                return;
            }
            case "assistantSettings": {
                SharedPreferences prefs = ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE);
                String stt = prefs.getString("assistant_stt", null);
                // Missing values fall back to defaults: "device" for stt, drafting and speech, and
                // "basic" for ai.
                ChannelSpec sttPair = new ChannelSpec("stt", stt == null ? "device" : stt);
                String drafting = prefs.getString("assistant_drafting", null);
                ChannelSpec draftingPair = new ChannelSpec("drafting", drafting == null ? "device" : drafting);
                String speech = prefs.getString("assistant_speech", null);
                ChannelSpec speechPair = new ChannelSpec("speech", speech == null ? "device" : speech);
                String ai = prefs.getString("assistant_ai", null);
                result.success(MapUtils.mapOf(sttPair, draftingPair, speechPair,
                        new ChannelSpec("ai", ai == null ? "basic" : ai)));
                return;
            }
            case "setOwnerNameOverride": {
                String rawOwnerName = (String) call.argument("name");
                // The name is trimmed, and a blank result removes the override. For example "  Ann
                // " is stored as "Ann", while "   " clears it.
                String ownerName = rawOwnerName == null
                        ? null : StringsKt.trim(rawOwnerName).toString();
                if (ownerName == null || ownerName.length() <= 0) {
                    ownerName = null;
                }
                SharedPreferences sharedPreferences = ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (ownerName == null) {
                    editor.remove("owner_name_override");
                } else {
                    editor.putString("owner_name_override", ownerName);
                }
                editor.apply();
                result.success(null);
                return;
            }
            case "getOwnerNameOverride":
                result.success(ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).getString("owner_name_override", null));
                return;
            case "setSignatureEnabled": {
                Boolean signatureEnabledValue = (Boolean) call.argument("enabled");
                // A missing flag counts as true, the same default getSignatureEnabled reads.
                boolean signatureEnabled = signatureEnabledValue == null || signatureEnabledValue;
                AppPrefs.setSignatureEnabled(ctx, signatureEnabled);
                result.success(null);
                return;
            }
            case "getSignatureEnabled":
                result.success(ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).getBoolean("signature_enabled", true));
                return;
            case "getAllowedApps": {
                SharedPreferences prefs = ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE);
                // The stored set is copied into a new HashSet and wrapped unmodifiable, so the
                // Dart side never gets the preferences' own set instance.
                Set allowed = prefs.getStringSet("allowed_apps", SetsKt.emptySet());
                result.success(CollectionUtils.toUnmodifiableSet(allowed == null ? SetsKt.emptySet() : CollectionsKt.toHashSet(allowed)));
                return;
            }
            case "urgentSeen": {
                Set emptySet = SetsKt.emptySet();
                Set seen = ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE)
                        .getStringSet("notify_urgent_seen", emptySet);
                // Same copy as getAllowedApps: a missing key gives the empty set, otherwise a
                // fresh unmodifiable copy.
                result.success(CollectionUtils.toUnmodifiableSet(seen != null ? CollectionsKt.toHashSet(seen) : emptySet));
                return;
            }
            case "playTone": {
                Context source = this.activity;
                // Either source gives the application context, so the player is not tied to an
                // activity that may go away.
                Context appContext = (source != null ? source : ctx).getApplicationContext();
                boolean played = false;
                // When AudioPolicy does not allow sound, no player is created and the answer is
                // false.
                if (AudioPolicy.isSoundAllowed(appContext)) {
                    MediaPlayer player = null;
                    try {
                        player = new MediaPlayer();
                        player.setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build());
                        // USAGE_NOTIFICATION with sonification content routes the chime through
                        // the notification audio stream.
                        AssetFileDescriptor descriptor = appContext.getResources()
                                .openRawResourceFd(R.raw.nuvani_chime);
                        try {
                            player.setDataSource(descriptor.getFileDescriptor(),
                                    descriptor.getStartOffset(), descriptor.getLength());
                        } catch (Throwable e) {
                            // Close the descriptor, keeping the original failure.
                            Closer.closeSafely(descriptor, e);
                            throw e;
                        }
                        // setDataSource has taken what it needs, so the descriptor is closed
                        // before prepare.
                        descriptor.close();
                        player.prepare();
                        player.start();
                        // Release the player once the chime has played.
                        new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(6, player), 2000L);
                        played = true;
                    } catch (Exception e) {
                        // A player that failed to prepare or start is released here.
                        if (player != null) {
                            player.release();
                        }
                        played = false;
                    }
                }
                // The answer is true only when the chime started. A disallowed sound or any
                // exception gives false.
                result.success(played);
                return;
            }
            case "setReminders": {
                List raw = (List) call.argument("reminders");
                if (raw == null) {
                    raw = CollectionsKt.emptyList();
                }
                ArrayList pairs = new ArrayList();
                // Each element is treated as a map. Entries without a String "key" or a numeric
                // "at" are dropped. For example {"key":"a","at":1700} becomes ("a", 1700L),
                // {"key":"b"} is skipped, and an "at" of 12.9 becomes 12 through longValue.
                for (Map reminder : (Iterable<Map>) raw) {
                    Object keyObj = reminder.get("key");
                    String key = keyObj instanceof String ? (String) keyObj : null;
                    Object atObj = reminder.get("at");
                    Number atNum = atObj instanceof Number ? (Number) atObj : null;
                    Long at = atNum != null ? atNum.longValue() : null;
                    ChannelSpec pair = key != null && at != null
                            ? CoroutineUtils.pair(key, at) : null;
                    if (pair != null) {
                        pairs.add(pair);
                    }
                }
                // The filtered pairs are passed on together, so an empty or all-invalid list saves
                // an empty list.
                NotificationActions.saveReminders(ctx, pairs);
                result.success(null);
                return;
            }
            case "setAllowedApps": {
                Object packages = call.argument("packages");
                // The argument is used as an Iterable and collected into a HashSet, so repeated
                // package names are stored once.
                AppPrefs.setAllowedApps(ctx, CollectionsKt.toHashSet((Iterable) packages));
                result.success(null);
                return;
            }
            case "capturedMessages":
                runAsync(result, new NuvaniCallable(ctx, 7));
                return;
            case "takeShare": {
                // The shared content is read, answered and then cleared, so a second takeShare
                // returns null until something new is shared.
                Object share = ShareReceiverActivity.sharedContent;
                result.success(share);
                ShareReceiverActivity.sharedContent = null;
                return;
            }
        }
        // Any method name not matched by a case reaches this line and is reported as not
        // implemented.
        result.notImplemented();
        return;
    }

    public final void dispatchEvent(Map event) {
        // Posting to the main looper lets callers on background threads hand off events;
        // EventDispatch runs later on the main thread.
        new Handler(Looper.getMainLooper()).post(new EventDispatch(this, event, 1));
    }

    public final void runAsync(MethodResult result, Finisher task) {
        // backgroundExecutor has a single thread, so all runAsync tasks run one at a time in the
        // order they were queued. ResultTask carries both the task and the result to answer.
        backgroundExecutor.execute(new ResultTask(task, 8, result));
    }

    /** Returns the speech recognizer, creating it on first use. */
    public final SpeechRecognizerHelper getSpeechRecognizer() {
        // The recognizer is created on first use and kept in the field. Later voiceStart calls
        // reuse it, and voiceStop can see it.
        SpeechRecognizerHelper recognizer = speechRecognizer;
        if (recognizer == null) {
            // The four callbacks share this handler and differ only in their number. They are
            // passed to the recognizer in this fixed order.
            SpeechCallback partialCallback = new SpeechCallback(this, 1);
            SpeechCallback finalCallback = new SpeechCallback(this, 2);
            SpeechCallback errorCallback = new SpeechCallback(this, 3);
            SpeechCallback listeningCallback = new SpeechCallback(this, 4);
            return speechRecognizer = new SpeechRecognizerHelper(context, partialCallback, finalCallback,
                    errorCallback, listeningCallback);
        }
        return recognizer;
    }

    /**
     * Keyed weakly by engine, so an entry can disappear once its engine is no longer reachable;
     * the map does not keep engines alive.
     */
    public static final WeakHashMap liveInstances = new WeakHashMap<>();

    /**
     * The start: returns the handler of the given engine, creating it (and with it the engine's
     * "nuvani/device_data" and event channels) the first time. Each engine gets one handler, kept
     * while the engine lives. The handler holds the application context, never an activity.
     */
    public static NuvaniChannelHandler attach(FlutterEngine engine, Context context) {
        // computeIfAbsent builds a handler only when the engine has none yet. Later calls return
        // the existing one, even if they pass a different context.
        return (NuvaniChannelHandler) liveInstances.computeIfAbsent(engine,
                key -> new NuvaniChannelHandler((FlutterEngine) key, context.getApplicationContext()));
    }
    /**
     * Weak set of constructed handlers: an entry disappears once its handler is no longer
     * reachable elsewhere.
     */
    public static final Set liveInstanceSet = Collections.newSetFromMap(new WeakHashMap<>());
}
