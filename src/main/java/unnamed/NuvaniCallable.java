/*
 * Runs one local app operation each time execute is called, chosen by the kind given at
 * construction. The operations cover the on-device AI model download, listings and sizes for
 * notes, messages and mail accounts, the encrypted brain file, a full data wipe, and the cached
 * OAuth access token. Kinds 0, 1 and 2 share the download_id entry in the "nuvani_ai" preferences,
 * which links the status, start and cancel paths. They also share the static flags
 * AiModelStore.installing and lastFailure. Each store's files are touched under that store's lock,
 * and any throwable leaves through sneakyThrow unchanged.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.StatFs;
import android.util.Log;

import com.norvovel.nuvani.BriefReceiver;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class NuvaniCallable implements Finisher {
    /**
     * Selects the branch in execute. Values outside 0 to 14 run the default branch, which sums up
     * the message store.
     */
    public final int kind;
    public final Context context;

    public NuvaniCallable(Context ctx, int kind) {
        this.kind = kind;
        this.context = ctx;
    }

    @Override
    public final Object execute() {
        // The whole switch sits in one catch-all. This lets checked exceptions from JSON, file and
        // keystore calls leave execute without being declared.
        try {
            int kind = this.kind;
            Context ctx = this.context;
            switch (kind) {
                case 0: {
                    // Status of the on-device AI model.
                    if (AiModelStore.isInstalled(ctx)) {
                        // The checks run in a fixed order: an installed model wins over
                        // everything, then device support, then an install already under way. Only
                        // after all of these is the download record read, so an installed model
                        // with a stale download_id still reports ready.
                        return AiModelStore.statusOf(AiModelStore.MODEL_BYTES, "ready");
                    }
                    if (!AiModelStore.isSupported(ctx)) {
                        return AiModelStore.statusOf(0, "unavailable");
                    }
                    if (AiModelStore.installing) {
                        return AiModelStore.statusOf(AiModelStore.MODEL_BYTES, "installing");
                    }
                    long downloadId = ctx.getSharedPreferences("nuvani_ai", Context.MODE_PRIVATE)
                            .getLong("download_id", -1L);
                    // The -1 default means no download is recorded. A non-null lastFailure then
                    // tells a failed earlier attempt apart from one never started.
                    if (downloadId < 0) {
                        return AiModelStore.statusOf(0, AiModelStore.lastFailure != null ? "failed" : "notInstalled");
                    }
                    DownloadManager dm = ctx.getSystemService(DownloadManager.class);
                    Cursor cursor = dm != null
                            ? dm.query(new DownloadManager.Query().setFilterById(downloadId))
                            : null;
                    // A missing DownloadManager service or a null cursor both report unavailable
                    // with 0 bytes.
                    if (cursor == null) {
                        return AiModelStore.statusOf(0, "unavailable");
                    }

                    Map status;
                    try {
                        if (!cursor.moveToFirst()) {
                            // The download record is gone; forget its id.
                            ctx.getSharedPreferences("nuvani_ai", Context.MODE_PRIVATE)
                                    .edit().remove("download_id").apply();
                            status = AiModelStore.statusOf(0, "notInstalled");
                        } else {
                            // Columns are looked up by name with getColumnIndexOrThrow. A missing
                            // column throws, and the catch below closes the cursor before the
                            // throwable goes on.
                            int state = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                            long soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            int reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                            switch (state) {
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    // Install the finished download once, on a background thread.
                                    synchronized (AiModelStore.INSTANCE) {
                                        // The check and the set happen under the
                                        // AiModelStore.INSTANCE monitor. When two status calls see
                                        // the same finished download, only the first starts a
                                        // ModelVerifierTask, and the second finds installing
                                        // already true.
                                        if (!AiModelStore.installing) {
                                            AiModelStore.installing = true;
                                            new Thread(new ModelVerifierTask(ctx, 0)).start();
                                        }
                                    }
                                    status = AiModelStore.statusOf(AiModelStore.MODEL_BYTES, "installing");
                                    break;
                                case DownloadManager.STATUS_PAUSED:
                                    // Pauses for lack of network or for a Wi-Fi queue both map to
                                    // waitingForWifi, which matches the unmetered-only request
                                    // made in kind 1. Other pause reasons still report
                                    // downloading, with bytes so far.
                                    if (reason == DownloadManager.PAUSED_WAITING_FOR_NETWORK ||
                                            reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI) {
                                        status = AiModelStore.statusOf(soFar, "waitingForWifi");
                                    } else {
                                        status = AiModelStore.statusOf(soFar, "downloading");
                                    }
                                    break;
                                case DownloadManager.STATUS_PENDING:
                                    status = AiModelStore.statusOf(soFar, "pending");
                                    break;
                                case DownloadManager.STATUS_RUNNING:
                                    status = AiModelStore.statusOf(soFar, "downloading");
                                    break;
                                // Covers STATUS_FAILED and any unlisted status. A reason of 1001
                                // is stored as "download_1001". Removing the id and the partial
                                // file lets kind 1 start afresh, and kind 0 then reports failed
                                // through lastFailure.
                                default:
                                    Log.w("NuvaniAi", "download failed, reason " + reason);
                                    AiModelStore.lastFailure = "download_" + reason;
                                    ctx.getSharedPreferences("nuvani_ai", Context.MODE_PRIVATE)
                                            .edit().remove("download_id").apply();
                                    AiModelStore.partialFile(ctx).delete();
                                    status = AiModelStore.statusOf(0, "failed");
                                    break;
                            }
                        }
                    } catch (Throwable e) {
                        // The cursor is closed on both paths: here through Closer.closeSafely with
                        // the throwable before rethrowing, and after the try on normal exit.
                        Closer.closeSafely(cursor, e);
                        throw e;
                    }
                    cursor.close();
                    return status;
                }

                case 1: {
                    // Starts the model download; returns null or the reason it could not start.
                    if (AiModelStore.isInstalled(ctx)) return null;
                    if (ctx.getSharedPreferences("nuvani_ai", Context.MODE_PRIVATE)
                            .getLong("download_id", -1L) >= 0) return null;
                    if (!AiModelStore.isSupported(ctx)) return "unsuitable";

                    // After the model size is taken off, at least 1073741824 bytes (1 GiB) must
                    // stay free. With 3 GiB free and a 2.5 GiB model, only 0.5 GiB would remain,
                    // so "space" is returned.
                    if (new StatFs(AiModelStore.modelDir(ctx).getAbsolutePath()).getAvailableBytes() - AiModelStore.MODEL_BYTES
                            < 1073741824L) {
                        return "space";
                    }

                    // The old failure and any leftover partial file are cleared first. A status
                    // call then no longer reports the earlier failure, and the destination starts
                    // empty.
                    AiModelStore.lastFailure = null;
                    AiModelStore.partialFile(ctx).delete();

                    // The download is allowed only on unmetered, non-roaming networks, and it
                    // writes to partialFile. Kinds 0 and 2 delete that same file.
                    DownloadManager.Request req = new DownloadManager.Request(
                            Uri.parse("https://huggingface.co/litert-community/gemma-4-E2B-it-litert-lm/resolve/b3ca0d2f076785a8f4b2219ddbd2bdb99954eae1/gemma-4-E2B-it.litertlm"))
                            .setTitle("Nuvani-AI")
                            .setDescription("Gemma 4 \u00b7 2468 MB")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                            .setAllowedOverMetered(false)
                            .setAllowedOverRoaming(false)
                            .setDestinationUri(Uri.fromFile(AiModelStore.partialFile(ctx)));
                    DownloadManager dmStart = ctx.getSystemService(DownloadManager.class);
                    // Without the service this returns "unavailable" and stores no id. lastFailure
                    // and the partial file have already been cleared by then.
                    if (dmStart == null) return "unavailable";
                    long id = dmStart.enqueue(req);
                    // Kind 0 queries this stored id, kind 1 checks it to avoid a duplicate
                    // download, and kind 2 cancels it.
                    ctx.getSharedPreferences("nuvani_ai", Context.MODE_PRIVATE)
                            .edit().putLong("download_id", id).apply();
                    // The outgoing request is recorded in the egress log. Status and bytes are
                    // written as 0 because DownloadManager carries out the transfer after enqueue.
                    JSONObject modelEntry = new JSONObject();
                    modelEntry.put("at", System.currentTimeMillis());
                    modelEntry.put("host", "huggingface.co");
                    modelEntry.put("method", "GET");
                    modelEntry.put("kind", "Nuvani AI model (download)");
                    modelEntry.put("status", 0);
                    modelEntry.put("bytes", 0);
                    AppPrefs.saveEgressLog(ctx, CollectionsKt.listOf(modelEntry.toString()));
                    return null;
                }

                case 2: {
                    // Cancels any download and deletes all model files.
                    AiModelMaintenance.run();
                    long stale = ctx.getSharedPreferences("nuvani_ai", Context.MODE_PRIVATE)
                            .getLong("download_id", -1L);
                    // Removing the download from DownloadManager may fail; the failure is ignored
                    // so the file cleanup below still runs.
                    if (stale >= 0) {
                        try {
                            DownloadManager dmCancel = ctx.getSystemService(DownloadManager.class);
                            if (dmCancel != null) dmCancel.remove(stale);
                        } catch (Throwable ignored) {}
                    }
                    // Clears the id, the partial file, the model file and the ".ok" marker beside
                    // the model, then resets lastFailure. A later status call therefore does not
                    // report failed.
                    ctx.getSharedPreferences("nuvani_ai", Context.MODE_PRIVATE)
                            .edit().remove("download_id").apply();
                    AiModelStore.partialFile(ctx).delete();
                    AiModelStore.modelFile(ctx).delete();
                    new File(AiModelStore.modelDir(ctx), "gemma-4-E2B-it.litertlm.ok").delete();
                    AiModelStore.lastFailure = null;
                    return null;
                }

                case 3: {
                    ArrayList notes;
                    synchronized (NoteStore.lock) {
                        // The notes are read, sorted and turned into maps all under
                        // NoteStore.lock. Each JSON note becomes one map, and an empty store gives
                        // an empty list.
                        Iterable sorted = CollectionsKt.sortedWith(NoteStore.load(ctx).values(), new SortComparator(13));
                        notes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                        for (JSONObject note : (Iterable<JSONObject>) sorted) {
                            notes.add(NoteStore.toMap(note));
                        }
                    }
                    return notes;
                }

                case 4: {
                    int count;
                    Long bytes;
                    synchronized (NoteStore.lock) {
                        count = NoteStore.load(ctx).size();
                    }
                    // Returns a map of count and bytes, with bytes 0 when notes_v1.bin is absent.
                    // Three notes in a 2048-byte file give {count=3, bytes=2048}.
                    ChannelSpec countEntry = new ChannelSpec("count", count);
                    synchronized (NoteStore.lock) {
                        File f = new File(ctx.getNoBackupFilesDir(), "notes_v1.bin");
                        bytes = f.exists() ? f.length() : 0L;
                    }
                    return MapUtils.mapOf(
                            countEntry,
                            new ChannelSpec("bytes", bytes)
                    );
                }

                case 5: {
                    synchronized (BrainStore.lock) {
                        File file = new File(ctx.getNoBackupFilesDir(), "brain_v1.bin");
                        // A missing file or a blank one (after trimming) gives null. If decryption
                        // throws, the brain store is reset and null is returned, so an unreadable
                        // file is dropped instead of failing the caller.
                        if (!file.exists()) return null;
                        try {
                            String blob = StringsKt.trim(Closer.readFileText(file)).toString();
                            return blob.length() == 0 ? null : CryptoUtils.decrypt(blob, CryptoUtils.deriveKey("nuvani_brain_v1"));
                        } catch (Exception e) {
                            Log.w("NuvaniBrain", "brain reset: ".concat(e.getClass().getSimpleName()));
                            BrainStore.reset(ctx);
                            return null;
                        }
                    }
                }

                case 6: {
                    Iterator<String> keys = ProviderKeys.load(ctx).keys();
                    ItemSequence keySequence = SequenceHelpers.asSequence(keys);
                    // Returns the stored provider key names that SelectorFunction(7) lets through,
                    // as a list.
                    return SequenceHelpers.toList(new FilteredSequence(keySequence, true, new SelectorFunction(7)));
                }

                case 7: {
                    Iterable reminders = MessageStore.all(ctx);
                    // collectionSizeOrDefault uses the size when the iterable is a Collection and
                    // 10 otherwise, only as the starting capacity. Each message entry is turned
                    // into a map with NoteStore.toMap.
                    ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reminders, 10));
                    for (JSONObject reminder : (Iterable<JSONObject>) reminders) {
                        result.add(NoteStore.toMap(reminder));
                    }
                    return result;
                }

                case 8: {
                    synchronized (BrainStore.lock) {
                        File file = new File(ctx.getNoBackupFilesDir(), "brain_v1.bin");
                        // Returns the brain file's size in bytes, or 0 when it does not exist.
                        return file.exists() ? file.length() : 0L;
                    }
                }

                case 9: {
                    synchronized (BrainStore.lock) {
                        BrainStore.reset(ctx);
                        return null;
                    }
                }

                case 10: {
                    // Wipes all stored data, keys, preferences, alarms and notifications.
                    synchronized (MessageStore.LOCK) {
                        // Each store is cleared under its own lock, one after another. No two of
                        // these locks are ever held at the same time.
                        MessageStore.clear(ctx);
                    }
                    synchronized (NoteStore.lock) {
                        NoteStore.clear(ctx);
                    }
                    synchronized (BrainStore.lock) {
                        BrainStore.reset(ctx);
                    }
                    synchronized (DocumentStore.LOCK) {
                        // For each allowed name, the document file and its AndroidKeyStore entry
                        // are deleted. A failed key deletion is logged, and the loop goes on with
                        // the next name.
                        for (String alias : DocumentStore.ALLOWED_NAMES) {
                            DocumentStore.fileFor(ctx, alias).delete();
                            String keystoreAlias = DocumentStore.keyNameFor(alias);
                            try {
                                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                                // AndroidKeyStore must be loaded with null before entries can be
                                // deleted.
                                ks.load(null);
                                ks.deleteEntry(keystoreAlias);
                            } catch (Exception e) {
                                Log.w("NuvaniCrypto", "key delete failed: ".concat(e.getClass().getSimpleName()));
                            }
                        }
                    }
                    synchronized (AccountStore.LOCK) {
                        new File(ctx.getNoBackupFilesDir(), "imap_accounts_v1.bin").delete();
                        try {
                            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                            ks.load(null);
                            ks.deleteEntry("nuvani_imap_v1");
                        } catch (Exception e) {
                            Log.w("NuvaniCrypto", "key delete failed: ".concat(e.getClass().getSimpleName()));
                        }
                    }
                    ProviderKeys.clear(ctx);
                    MicrosoftAuth.clearAccount(ctx);
                    AlarmManager am = ctx.getSystemService(AlarmManager.class);
                    if (am != null) {
                        // AlarmManager.cancel finds an alarm only through an equivalent
                        // PendingIntent. The request code (the action's hashCode), action,
                        // receiver class and flags here have to match those used when the alarm
                        // was set.
                        String[] actions = {"com.norvovel.nuvani.MORNING_BRIEF",
                                "com.norvovel.nuvani.EVENING_REVIEW", "com.norvovel.nuvani.PULSE"};
                        for (String action : (List<String>) CollectionsKt.listOf(actions)) {
                            PendingIntent pi = PendingIntent.getBroadcast(ctx, action.hashCode(),
                                    new Intent(ctx, BriefReceiver.class).setAction(action),
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            am.cancel(pi);
                        }
                        for (ChannelSpec entry : AppPrefs.loadReminders(ctx)) {
                            String key = (String) entry.first;
                            // Each reminder is cancelled with the request code of "reminder:" plus
                            // its key. A key "k1" uses "reminder:k1".hashCode(); extras are not
                            // part of PendingIntent matching.
                            PendingIntent pi = PendingIntent.getBroadcast(ctx, ("reminder:" + key).hashCode(),
                                    new Intent(ctx, BriefReceiver.class)
                                            .setAction("com.norvovel.nuvani.APPOINTMENT_REMINDER")
                                            .putExtra("nuvani.reminderKey", key),
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            am.cancel(pi);
                        }
                    }
                    // Clears the "nuvani_prefs" preferences, after the alarms above have been
                    // cancelled.
                    ctx.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).edit().clear().apply();
                    NotificationManager nm = ctx.getSystemService(NotificationManager.class);
                    if (nm != null) {
                        // Cancels the notifications with ids 101 to 104.
                        for (Integer nid : (List<Integer>) CollectionsKt.listOf(new Integer[]{101, 102, 103, 104})) {
                            nm.cancel(nid.intValue());
                        }
                    }
                    return null;
                }

                case 11: {
                    Iterable accounts = AccountStore.load(ctx);
                    ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accounts, 10));
                    for (Object item : accounts) {
                        Account account = (Account) item;
                        // Each account is reduced to its email and host; no other account fields
                        // are returned.
                        result.add(MapUtils.mapOf(
                                new ChannelSpec("email", account.email),
                                new ChannelSpec("host", account.host)
                        ));
                    }
                    return result;
                }

                case 12: {
                    // Returns a cached access token or refreshes it with the stored refresh token.
                    synchronized (MicrosoftAuth.accountLock) {
                        long now = System.currentTimeMillis();
                        String token = MicrosoftAuth.cachedAccessToken;
                        // The cached token is reused only while more than 60 seconds remain before
                        // its expiry. With expiry 90 s away it is returned; with 30 s left it is
                        // refreshed. Because the whole refresh holds accountLock, callers waiting
                        // on the lock find the new token cached and do not refresh again.
                        if (token != null && now < MicrosoftAuth.accessTokenExpiry - 60_000) {
                            return token;
                        }
                        JSONObject account = MicrosoftAuth.loadAccount(ctx);
                        // With no stored account there is nothing to refresh, so null is returned.
                        if (account == null) return null;
                        JSONObject tokens;
                        try {
                            Map bodyMap = MapUtils.mapOf(
                                    new ChannelSpec("client_id", MicrosoftAuth.getClientId(ctx)),
                                    new ChannelSpec("grant_type", "refresh_token"),
                                    new ChannelSpec("refresh_token", account.getString("refresh")),
                                    new ChannelSpec("scope", "offline_access User.Read Mail.Read")
                            );
                            tokens = MicrosoftAuth.requestToken(ctx, bodyMap, "token refresh");
                        } catch (InvalidGrantException expired) {
                            return null;
                        }
                        // optString returns "" for a missing key, so an absent or empty refresh
                        // token counts as none, and the stored refresh token stays in place.
                        String rotated = tokens.optString("refresh_token");
                        if (rotated == null || rotated.length() <= 0) {
                            rotated = null;
                        }
                        if (rotated != null) {
                            MicrosoftAuth.saveAccount(ctx, rotated, account.optString("account"));
                        }
                        MicrosoftAuth.cachedAccessToken = tokens.getString("access_token");
                        // expires_in defaults to 3600 seconds and is turned into an absolute
                        // expiry in milliseconds. For 3599, the cache is used until 60 s before
                        // now plus 3,599,000 ms.
                        long expiresIn = tokens.optLong("expires_in", 3600L);
                        MicrosoftAuth.accessTokenExpiry = System.currentTimeMillis() + (expiresIn * 1000);
                        return MicrosoftAuth.cachedAccessToken;
                    }
                }

                case 13: {
                    synchronized (MicrosoftAuth.accountLock) {
                        JSONObject account = MicrosoftAuth.loadAccount(ctx);
                        if (account != null) {
                            // A missing or empty account name gives null.
                            String name = account.optString("account");
                            if (name != null && name.length() > 0) {
                                return name;
                            }
                        }
                    }
                    return null;
                }

                case 14:
                    // Clears the stored account through the same helper that the data wipe in kind
                    // 10 uses.
                    MicrosoftAuth.clearAccount(ctx);
                    return null;

                default: {
                    int count;
                    Long bytes;
                    // Returns count and bytes for the message store, in the same shape as kind 4,
                    // with bytes 0 when the file is absent.
                    synchronized (MessageStore.LOCK) {
                        count = MessageStore.loadMap(ctx).size();
                    }
                    ChannelSpec countEntry = new ChannelSpec("count", count);
                    synchronized (MessageStore.LOCK) {
                        File file = MessageStore.fileFor(ctx);
                        bytes = file.exists() ? file.length() : 0L;
                    }
                    return MapUtils.mapOf(
                            countEntry,
                            new ChannelSpec("bytes", bytes)
                    );
                }
            }
        } catch (Throwable thrown) {
            // Whatever is thrown leaves from inside sneakyThrow. The declared return type only
            // lets this line be a throw statement, so execute needs no return after it.
            throw NuvaniCallable.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown as it is
        // and never wrapped.
        throw (T) thrown;
    }
}
