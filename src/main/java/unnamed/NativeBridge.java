/*
 * Runs one platform-channel request per instance: a constructor fixes an operation number and the
 * call's arguments, and execute switches on that number. The operations insert, update and delete
 * calendar events, generate text, edit notes, sync and import IMAP mail headers, read and write
 * encrypted files, check and use provider keys, check installed packages, and edit the message
 * store. Each branch reads its own named arguments from params, works through the Context, and
 * returns a plain value, map, list or null for the channel reply. Note, document, state-file,
 * account and message-removal edits load, change and save inside the matching store lock, so no
 * other holder of that lock can interleave. Checked exceptions that a branch does not catch leave
 * through rethrow unchanged.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

/**
 * Runs one platform-channel operation, selected by {@link #op}, with the call's arguments in {@link #params}.
 */
public final class NativeBridge implements Finisher {
    /**
     * Operation number. Values 0 to 20 pick a case in execute. Every other value, including the 21
     * set by the first constructor, runs the default branch, which records an outgoing message.
     */
    public final int op;
    /**
     * Every branch reaches the content resolver, package manager, app files and the stores through
     * this context.
     */
    public final Context context;
    /**
     * Arguments are read by name and cast, so a value of the wrong type raises ClassCastException,
     * which leaves execute through rethrow.
     */
    public final MethodCall params;

    /**
     * The handler argument is not kept. op is fixed at 21, which no case names, so execute takes
     * the default outgoing-message branch.
     */
    public NativeBridge(MethodCall params, NuvaniChannelHandler nuvaniChannelHandler, Context context) {
        this.op = 21;
        this.params = params;
        this.context = context;
    }

    public NativeBridge(MethodCall params, Context context, int op) {
        this.op = op;
        this.params = params;
        this.context = context;
    }

    /**
     * Differs from the previous constructor only in the order of its parameters; op is taken as
     * given.
     */
    public NativeBridge(Context context, MethodCall params, int op) {
        this.op = op;
        this.context = context;
        this.params = params;
    }

    @Override // unnamed.Finisher
    public Object execute() {
        try {
            switch (this.op) {
                // Inserts a calendar event and returns the new row id, or null when the provider
                // returns no URI. calendarId, begin and end are required: if one is missing, the
                // Number cast yields null and longValue throws NullPointerException.
                case 0: {
                    Context context = this.context;
                    MethodCall params = this.params;
                    long calendarId = ((Number) params.argument("calendarId")).longValue();
                    String title = (String) params.argument("title");
                    long begin = ((Number) params.argument("begin")).longValue();
                    long end = ((Number) params.argument("end")).longValue();
                    Boolean allDayArg = (Boolean) params.argument("allDay");
                    // allDay is optional and counts as false when absent.
                    boolean allDay = allDayArg != null ? allDayArg.booleanValue() : false;
                    String location = (String) params.argument("location");
                    ContentValues values = new ContentValues();
                    values.put("calendar_id", Long.valueOf(calendarId));
                    values.put("title", title);
                    values.put("dtstart", Long.valueOf(begin));
                    values.put("dtend", Long.valueOf(end));
                    values.put("allDay", Integer.valueOf(allDay ? 1 : 0));
                    // The zone ID is read at call time, so a timed event takes whatever default
                    // zone the device has when it is inserted.
                    values.put("eventTimezone", allDay ? "UTC" : TimeZone.getDefault().getID());
                    // A missing or whitespace-only location leaves eventLocation unset.
                    if (location != null && !StringsKt.isBlank(location)) {
                        values.put("eventLocation", location);
                    }
                    Uri inserted = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
                    if (inserted == null) {
                        return null;
                    }
                    // parseId reads the trailing numeric segment of the returned URI, e.g. an
                    // inserted URI ending in /42 gives 42.
                    return Long.valueOf(ContentUris.parseId(inserted));
                }
                // Partial update: only the arguments that are present are written. Only eventId is
                // required. When nothing is supplied, false is returned without calling the
                // provider.
                case 1: {
                    Context context = this.context;
                    MethodCall params = this.params;
                    long eventId = ((Number) params.argument("eventId")).longValue();
                    String title = (String) params.argument("title");
                    Number beginArg = (Number) params.argument("begin");
                    // begin and end are optional here, unlike on insert, so each may stay null and
                    // be skipped below.
                    Long begin = beginArg != null ? Long.valueOf(beginArg.longValue()) : null;
                    Number endArg = (Number) params.argument("end");
                    Long end = endArg != null ? Long.valueOf(endArg.longValue()) : null;
                    String location = (String) params.argument("location");
                    ContentValues values = new ContentValues();
                    if (title != null) {
                        values.put("title", title);
                    }
                    if (begin != null) {
                        values.put("dtstart", begin);
                        // Changing the start also writes the event zone: UTC for an all-day event,
                        // as CalendarContract requires, else the device's current zone.
                        boolean allDay = false;
                        try (Cursor row = context.getContentResolver().query(ContentUris.withAppendedId(
                                CalendarContract.Events.CONTENT_URI, eventId), new String[] {"allDay"}, null, null, null)) {
                            // A null cursor, an empty result or any value other than 1 counts as
                            // not all-day, so the device zone is written.
                            allDay = row != null && row.moveToFirst() && row.getInt(0) == 1;
                        }
                        values.put("eventTimezone", allDay ? "UTC" : TimeZone.getDefault().getID());
                    }
                    if (end != null) {
                        values.put("dtend", end);
                    }
                    // Unlike insert, any non-null location is written as given, including an empty
                    // or blank string.
                    if (location != null) {
                        values.put("eventLocation", location);
                    }
                    if (values.size() == 0) {
                        return false;
                    }
                    Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                    // True only when at least one row changed, so an unknown eventId gives false.
                    return context.getContentResolver().update(eventUri, values, null, null) > 0;
                }
                // Deletes the event row by id. The result is true only when the provider reports
                // at least one deleted row.
                case 2: {
                    Context context = this.context;
                    long eventId = ((Number) this.params.argument("eventId")).longValue();
                    Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                    return context.getContentResolver().delete(eventUri, null, null) > 0;
                }
                // Generates text for the prompt, and a missing prompt becomes an empty string. The
                // reply is a one-entry map: text on success, or error on any throwable from either
                // generator.
                case 3: {
                    MethodCall params = this.params;
                    Context context = this.context;
                    String prompt = (String) params.argument("prompt");
                    if (prompt == null) {
                        prompt = "";
                    }
                    try {
                        String engine = (String) params.argument("engine");
                        // The hash test only short-circuits before equals. Only the exact value
                        // cloud selects the cloud client, and null or any other value uses the
                        // local model.
                        if (!(engine != null && engine.hashCode() == 94756405 && engine.equals("cloud"))) {
                            return Collections.singletonMap("text", LocalModel.generate(context, prompt));
                        }
                        return Collections.singletonMap("text", NuvaniCloudClient.INSTANCE.generate(context, prompt));
                    } catch (Throwable th) {
                        Log.w("NuvaniAi", "generate: ".concat(th.getClass().getSimpleName()));
                        // only known error codes are passed through; anything else is reported by type
                        String message = th.getMessage();
                        // For example, a throwable whose message is not_ready returns error
                        // not_ready, while an IOException with any other message returns error
                        // IOException.
                        return Collections.singletonMap("error", (message == null || !ArraysKt.toSet(new String[]{"not_ready", "not_configured", "empty"}).contains(message)) ? th.getClass().getSimpleName() : message);
                    }
                }
                // Creates or replaces a note and returns its map form. Load, edit, trim and save
                // all run inside NoteStore.lock, so concurrent note edits cannot overwrite each
                // other's saved state.
                case 4: {
                    Context context = this.context;
                    MethodCall params = this.params;
                    String id = (String) params.argument("id");
                    String text = (String) params.argument("text");
                    long now = System.currentTimeMillis();
                    synchronized (NoteStore.lock) {
                        LinkedHashMap notes = NoteStore.load(context);
                        if (id == null) {
                            // A new id joins the timestamp and the count after insertion, e.g. at
                            // 1000 ms with 5 stored notes the id is n1000_6.
                            id = "n" + now + "_" + (notes.size() + 1);
                        }
                        JSONObject existing = (JSONObject) notes.get(id);
                        JSONObject note = new JSONObject();
                        note.put("id", id);
                        // The stored text is cut to its first 20000 characters.
                        note.put("text", StringUtils.take(20000, text));
                        // When an existing note is replaced, its createdAt and done are kept.
                        // optLong and optBoolean yield 0 and false if the old note lacks them.
                        note.put("createdAt", existing != null ? existing.optLong("createdAt") : now);
                        note.put("updatedAt", now);
                        note.put("done", existing != null ? existing.optBoolean("done") : false);
                        notes.put(id, note);
                        // trim the store back to 2000 notes
                        if (notes.size() > 2000) {
                            // The UpdatedAtComparator(14) order alone decides which notes go: the first
                            // size − 2000 of that order are removed, e.g. 2001 notes lose one.
                            List sorted = CollectionsKt.sortedWith(notes.values(), new UpdatedAtComparator(14));
                            // take never removes more than the excess. Each note is removed by its
                            // own id field, so the note just saved is removed too if the
                            // comparator puts it among the first.
                            Iterator iterator = CollectionUtils.take(notes.size() - 2000, sorted).iterator();
                            while (iterator.hasNext()) {
                                notes.remove(((JSONObject) iterator.next()).getString("id"));
                            }
                        }
                        NoteStore.save(context, notes);
                        // The reply is built from the note object created here, not re-read from
                        // the saved store.
                        return NoteStore.toMap(note);
                    }
                }
                // Deletes a note by id. When the id is absent, it returns false and does not save.
                case 5: {
                    Context context = this.context;
                    String id = (String) this.params.argument("id");
                    synchronized (NoteStore.lock) {
                        LinkedHashMap notes = NoteStore.load(context);
                        if (notes.remove(id) == null) {
                            return false;
                        }
                        NoteStore.save(context, notes);
                        return true;
                    }
                }
                // Sets done on an existing note and refreshes updatedAt. The reply is null both
                // when the note is updated and when the id is unknown.
                case 6: {
                    Context context = this.context;
                    MethodCall params = this.params;
                    String id = (String) params.argument("id");
                    Boolean doneArg = (Boolean) params.argument("done");
                    // done defaults to false, so a call without it clears the flag.
                    boolean done = doneArg != null ? doneArg.booleanValue() : false;
                    synchronized (NoteStore.lock) {
                        LinkedHashMap notes = NoteStore.load(context);
                        JSONObject note = (JSONObject) notes.get(id);
                        if (note == null) {
                            return null;
                        }
                        // The note is the object held in the loaded map, so changing it in place
                        // is what the save below writes.
                        note.put("done", done);
                        note.put("updatedAt", System.currentTimeMillis());
                        NoteStore.save(context, notes);
                        return null;
                    }
                }
                // Incremental mail sync: for each stored account it reads INBOX and, if the server
                // reports one, the sent folder. It stores headers not seen before and returns a
                // map with the stored count and the emails of accounts that failed.
                case 7: {
                    Context context = this.context;
                    MethodCall params = this.params;
                    // days defaults to 14 and maxNew to 60. Because the casts are to Integer, an
                    // argument of another numeric type throws ClassCastException.
                    Integer daysArg = (Integer) params.argument("days");
                    int days = daysArg != null ? daysArg.intValue() : 14;
                    Integer maxNewArg = (Integer) params.argument("maxNew");
                    int maxNew = maxNewArg != null ? maxNewArg.intValue() : 60;
                    // The long DAY_IN_MILLIS keeps the product in long; in int it would overflow
                    // once the span passes about 24 days. With days = 14 the cutoff is 13 ×
                    // 86,400,000 ms before now, so today counts as the first of the 14 days.
                    Date since = new Date(System.currentTimeMillis() - (days - 1) * DateUtils.DAY_IN_MILLIS);
                    // Known ids come only from stored records whose pkg is imap, so ids from other
                    // sources never stop a message from being fetched.
                    Iterable stored = MessageStore.all(context);
                    ArrayList imapRecords = new ArrayList();
                    for (Object record : stored) {
                        if (Intrinsics.areEqual(((JSONObject) record).optString("pkg"), "imap")) {
                            imapRecords.add(record);
                        }
                    }
                    ArrayList knownIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(imapRecords, 10));
                    for (Object record : imapRecords) {
                        knownIds.add(((JSONObject) record).optString("id"));
                    }
                    // A set gives constant-time membership tests for the per-header lookups below.
                    Set known = CollectionsKt.toSet(knownIds);
                    ArrayList failed = new ArrayList();
                    List accounts = AccountStore.load(context);
                    Log.i("NuvaniImap", "sync: accounts=" + accounts.size() + " known=" + known.size() + " days=" + days);
                    int fetched = 0;
                    for (Account account : (List<Account>) accounts) {
                        try {
                            // Each account gets its own connection. A failure for one account is
                            // logged and listed in failed, and the loop continues with the next.
                            ImapConnection connection = ImapConnector.connectImapSsl(account.host);
                            try {
                                try {
                                    connection.login(account.user, account.password);
                                    ChannelSpec inbox = new ChannelSpec("INBOX", Boolean.FALSE);
                                    String sentFolder = connection.sentFolder();
                                    // The sent folder is optional. filterNotNull drops it when the
                                    // server names none, leaving only INBOX.
                                    ChannelSpec sent = sentFolder != null ? new ChannelSpec(sentFolder, Boolean.TRUE) : null;
                                    ArrayList folders = ArrayUtils.filterNotNull(new ChannelSpec[]{inbox, sent});
                                    ArrayList parsed = new ArrayList();
                                    int folderIndex = 0;
                                    for (Object entry : folders) {
                                        ChannelSpec folder = (ChannelSpec) entry;
                                        String folderName = (String) folder.first;
                                        boolean isSent = (Boolean) folder.second;
                                        // EXAMINE opens the folder read-only, as defined by IMAP,
                                        // so fetching here does not change message flags.
                                        connection.command("EXAMINE ".concat(ImapConnection.quote(folderName)));
                                        // At most the last 300 UIDs matching the date search are
                                        // considered, e.g. 1000 matches leave the final 300.
                                        List uids = CollectionUtils.takeLast(300, connection.searchSince(since));
                                        // This first pass fetches only Message-ID, which is enough
                                        // to test each message against the known ids before any
                                        // larger fetch.
                                        List heads = connection.fetchHeaders(0, "MESSAGE-ID", uids);
                                        // skip messages that are already stored
                                        ArrayList fresh = new ArrayList();
                                        for (Object head : heads) {
                                            RawMessage message = (RawMessage) head;
                                            String messageId = (String) MimeUtils.parseHeaders(message.headers).get("message-id");
                                            // A header counts as fresh when the id built from the
                                            // account email, its Message-ID, the folder name and
                                            // its UID is not among the known ids.
                                            if (!known.contains(ImapServerDetector.makeMessageId(account.email, messageId, folderName, message.uid))) {
                                                fresh.add(head);
                                            }
                                        }
                                        ArrayList freshUids = new ArrayList(CollectionsKt.collectionSizeOrDefault(fresh, 10));
                                        for (Object message : fresh) {
                                            freshUids.add(Long.valueOf(((RawMessage) message).uid));
                                        }
                                        // Of the fresh UIDs only the last maxNew are fetched in
                                        // full, e.g. 75 fresh with maxNew 60 drops the first 15.
                                        List newUids = CollectionUtils.takeLast(maxNew, freshUids);
                                        int parsedCount = 0;
                                        // Full headers are fetched in groups of 20 UIDs, e.g. 45
                                        // UIDs make requests of 20, 20 and 5.
                                        Iterator chunks = CollectionUtils.chunked(20, newUids).iterator();
                                        while (chunks.hasNext()) {
                                            for (Object message : connection.fetchHeaders(16000, "FROM TO CC SUBJECT MESSAGE-ID LIST-UNSUBSCRIBE CONTENT-TYPE CONTENT-TRANSFER-ENCODING", (List) chunks.next())) {
                                                parsed.add(ImapServerDetector.buildMessageJson(account.email, folderName, isSent, (RawMessage) message, true));
                                                parsedCount++;
                                            }
                                        }
                                        Log.i("NuvaniImap", "sync folder " + folderIndex + ": uids=" + uids.size() + " heads=" + heads.size() + " new=" + newUids.size() + " parsed=" + parsedCount);
                                        folderIndex++;
                                    }
                                    // Messages from both folders are stored in one call. fetched
                                    // adds addAll's returned count, not the number parsed.
                                    int storedCount = MessageStore.addAll(context, parsed);
                                    Log.i("NuvaniImap", "sync stored=" + storedCount + " of " + parsed.size());
                                    fetched += storedCount;
                                } finally {
                                    // Runs whether the block succeeds or throws, so bytes read are
                                    // recorded even when login or a fetch fails.
                                    ImapServerDetector.recordEgress(context, account.host, "mail", connection.bytesRead);
                                }
                            } catch (Throwable failure) {
                                // On failure the connection is closed with the original throwable
                                // passed along, then rethrown to the account catch. On success it
                                // is closed below instead.
                                Closer.closeSafely(connection, failure);
                                throw failure;
                            }
                            connection.close();
                        } catch (Exception e) {
                            // The logged reason is the IMAP error code when one is present,
                            // otherwise the exception class name. An Error is not an Exception, so
                            // it escapes this catch and ends the whole sync.
                            ImapException imapError = e instanceof ImapException ? (ImapException) e : null;
                            String reason;
                            if (imapError == null || (reason = imapError.code) == null) {
                                reason = e.getClass().getSimpleName();
                            }
                            Log.w("NuvaniImap", "sync failed: ".concat(reason));
                            failed.add(account.email);
                        }
                    }
                    // The reply always has both keys: fetched as an Integer and failed as a list
                    // of account emails, empty when every account succeeded.
                    return MapUtils.mapOf(new ChannelSpec[]{new ChannelSpec("fetched", Integer.valueOf(fetched)), new ChannelSpec("failed", failed)});
                }
                // Reads an encrypted named document. A name not in ALLOWED_NAMES, a missing file
                // and an empty file all give null. All steps run under DocumentStore.LOCK, so a
                // read never sees a write half done.
                case 8: {
                    Context context = this.context;
                    MethodCall params = this.params;
                    String name = (String) params.argument("name");
                    // getClass makes a missing name throw NullPointerException before the lock is
                    // taken.
                    name.getClass();
                    synchronized (DocumentStore.LOCK) {
                        if (!DocumentStore.ALLOWED_NAMES.contains(name)) {
                            return null;
                        }
                        File file = DocumentStore.fileFor(context, name);
                        if (!file.exists()) {
                            return null;
                        }
                        try {
                            // Whitespace around the stored ciphertext is trimmed, so a file that
                            // holds only blank lines counts as empty.
                            String contents = StringsKt.trim(Closer.readFileText(file)).toString();
                            if (contents.length() == 0) {
                                return null;
                            }
                            // Each name has its own key, derived from keyNameFor(name), so a
                            // document cannot be decrypted with another document's key.
                            return CryptoUtils.decrypt(contents, CryptoUtils.deriveKey(DocumentStore.keyNameFor(name)));
                        } catch (Exception e) {
                            // unreadable documents are dropped so they can be written again
                            Log.w("NuvaniDoc", "doc reset: ".concat(e.getClass().getSimpleName()));
                            file.delete();
                            return null;
                        }
                    }
                }
                // Writes or deletes a named document under DocumentStore.LOCK. It returns null in
                // every case, including for a name that is not allowed.
                case 9: {
                    MethodCall params = this.params;
                    Context context = this.context;
                    String name = (String) params.argument("name");
                    name.getClass();
                    String json = (String) params.argument("json");
                    synchronized (DocumentStore.LOCK) {
                        if (!DocumentStore.ALLOWED_NAMES.contains(name)) {
                            return null;
                        }
                        File file = DocumentStore.fileFor(context, name);
                        // A null json removes the document instead of writing one.
                        if (json == null) {
                            file.delete();
                            return null;
                        }
                        // The ciphertext goes to a sibling .tmp file first, so a write that throws
                        // leaves the current document unchanged.
                        File temp = new File(file.getParentFile(), file.getName() + ".tmp");
                        Closer.writeFileText(temp, CryptoUtils.encrypt(DocumentStore.keyNameFor(name), json));
                        // fall back to delete-then-rename when the file cannot be replaced directly
                        if (!temp.renameTo(file)) {
                            file.delete();
                            temp.renameTo(file);
                        }
                        return null;
                    }
                }
                // Checks a provider key and stores it only when the check succeeds. It returns
                // null on success, otherwise a short code: unknown, format, blocked, network,
                // failed, or the code reported by the check itself.
                case 10: {
                    Context context = this.context;
                    MethodCall params = this.params;
                    String provider = (String) params.argument("provider");
                    provider.getClass();
                    String key = StringsKt.trim((String) params.argument("key")).toString();
                    if (!ProviderKeys.PROVIDERS.contains(provider)) {
                        return "unknown";
                    }
                    // Length is tested after trimming: 1 to 400 characters pass, so a value of
                    // only spaces gives format.
                    if (key.length() == 0 || key.length() > 400) {
                        return "format";
                    }
                    try {
                        String error = null;
                        // The CoinMarketCapClient check returns its own code or null. Every other
                        // allowed provider signs in, and on success stores the session before the
                        // key is saved.
                        if (provider.equals("coinmarketcap")) {
                            error = CoinMarketCapClient.verifyKey(context, key);
                        } else {
                            AuthToken validated = Closer.signIn(context, key);
                            if (validated == null) {
                                error = Closer.lastErrorCode;
                            } else {
                                Closer.storeSession(context, validated);
                            }
                        }
                        if (error == null) {
                            // The key is saved only when no error code was produced, so a rejected
                            // key never replaces a stored one.
                            ProviderKeys.put(context, provider, key);
                        }
                        return error;
                    } catch (BlockedRequestException e) {
                        return "blocked";
                    } catch (IOException e) {
                        return "network";
                    } catch (Exception e) {
                        Log.w("NuvaniPulse", "connect: ".concat(e.getClass().getSimpleName()));
                        return "failed";
                    }
                }
                // Forgets a provider's key by saving the key set without it. It returns null
                // whether or not a key was present.
                case 11: {
                    Context context = this.context;
                    MethodCall params = this.params;
                    String provider = (String) params.argument("provider");
                    provider.getClass();
                    JSONObject keys = ProviderKeys.load(context);
                    keys.remove(provider);
                    ProviderKeys.save(context, keys);
                    return null;
                }
                // Fetches data with the stored key for a provider. The reply is a one-entry map:
                // body on success, error with a code otherwise.
                case 12: {
                    Context context = this.context;
                    MethodCall params = this.params;
                    String provider = (String) params.argument("provider");
                    provider.getClass();
                    String what = (String) params.argument("what");
                    if (what == null) {
                        what = "prices";
                    }
                    // optString gives an empty string for a provider with no entry, and that is
                    // treated the same as no key.
                    String storedKey = ProviderKeys.load(context).optString(provider);
                    String key = storedKey.length() > 0 ? storedKey : null;
                    if (key == null) {
                        return Collections.singletonMap("error", "no_key");
                    }
                    try {
                        // Only two provider and what pairs are served. what defaults to prices,
                        // and any other pair returns error unknown.
                        if (provider.equals("coinmarketcap") && what.equals("prices")) {
                            return Collections.singletonMap("body", CoinMarketCapClient.fetchPrices(context, key));
                        }
                        if (provider.equals("eboekhouden") && what.equals("invoices")) {
                            return Collections.singletonMap("body", Closer.exportAccountingData(context, key));
                        }
                        return Collections.singletonMap("error", "unknown");
                    } catch (ApiException e) {
                        // An ApiException carries its own code into the reply, so
                        // provider-specific failures reach the caller unchanged.
                        return Collections.singletonMap("error", e.code);
                    } catch (BlockedRequestException e) {
                        return Collections.singletonMap("error", "blocked");
                    } catch (IOException e) {
                        return Collections.singletonMap("error", "network");
                    } catch (Exception e) {
                        Log.w("NuvaniPulse", "fetch " + provider + ": " + e.getClass().getSimpleName());
                        return Collections.singletonMap("error", "failed");
                    }
                }
                // Saves the supplied state JSON, encrypted, and returns null. getClass makes a
                // missing json throw NullPointerException before the lock is taken.
                case 13: {
                    Context context = this.context;
                    String json = (String) this.params.argument("json");
                    json.getClass();
                    synchronized (BrainStore.lock) {
                        // getNoBackupFilesDir keeps the file out of Android auto backup. The write
                        // uses the same temp-then-rename swap under BrainStore.lock, and any
                        // reader must decrypt with the key name "nuvani_brain_v1".
                        File file = new File(context.getNoBackupFilesDir(), "brain_v1.bin");
                        File temp = new File(file.getParentFile(), "brain_v1.bin.tmp");
                        Closer.writeFileText(temp, CryptoUtils.encrypt("nuvani_brain_v1", json));
                        if (!temp.renameTo(file)) {
                            file.delete();
                            temp.renameTo(file);
                        }
                    }
                    return null;
                }
                case 14:
                    return importHistory();
                // Returns the package names from the list that the package manager finds, in input
                // order. A missing list gives an empty result.
                case 15: {
                    MethodCall params = this.params;
                    Context context = this.context;
                    Iterable packages = (List) params.argument("packages");
                    if (packages == null) {
                        packages = CollectionsKt.emptyList();
                    }
                    ArrayList installed = new ArrayList();
                    for (Object packageName : packages) {
                        try {
                            // getPackageInfo throws NameNotFoundException for a package it cannot
                            // find, and that exception alone keeps the name out of the result.
                            context.getPackageManager().getPackageInfo((String) packageName, 0);
                            installed.add(packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            // not installed
                        }
                    }
                    return installed;
                }
                case 16:
                    return insertRecords();
                case 17:
                    return removeByPackage();
                case 18:
                    return connectAccount();
                case 19:
                    return removeAccount();
                case 20:
                    return markHandled();
                // Records one outgoing message from pkg, conversation and text, and returns the
                // count MessageStore.addAll reports.
                default: {
                    MethodCall params = this.params;
                    Context context = this.context;
                    String pkg = (String) params.argument("pkg");
                    String conversation = (String) params.argument("conversation");
                    String text = (String) params.argument("text");
                    // the id is derived from the content so the same outgoing message is stored once
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest((pkg + "|" + conversation + "|out|" + text).getBytes(Charsets.UTF_8));
                    // The digest bytes are joined through ByteFormatter and the first 24
                    // characters kept. Equal pkg, conversation and text always give the same id,
                    // and a missing value enters the hash as the text null.
                    String id = StringUtils.take(24, ArrayUtils.joinToString(digest, "", new ByteFormatter(12), 30));
                    JSONObject message = new JSONObject();
                    message.put("id", id);
                    message.put("pkg", pkg);
                    message.put("key", JSONObject.NULL);
                    message.put("conversation", conversation);
                    message.put("sender", JSONObject.NULL);
                    // Only the stored text is cut to 4000 characters. The hash above uses the full
                    // text, so two long texts that differ past that point get different ids.
                    message.put("text", StringUtils.take(4000, text));
                    // time is not part of the hash, so sending the same text again later yields
                    // the same id.
                    message.put("time", System.currentTimeMillis());
                    message.put("isGroup", false);
                    message.put("outbound", true);
                    message.put("category", JSONObject.NULL);
                    return Integer.valueOf(MessageStore.addAll(context, CollectionsKt.listOf(message)));
                }
            }
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, is rethrown as it is, without wrapping.
            throw rethrow(undeclared);
        }
    }

    /**
     * Collects header summaries from INBOX and the sent folder of every stored account, and
     * returns them as a list of maps without storing anything. days defaults to 90 and perFolder
     * to 1500.
     */
    private Object importHistory() {
        try {
            MethodCall params = this.params;
            Integer daysArg = (Integer) params.argument("days");
            int days = daysArg != null ? daysArg.intValue() : 90;
            Integer perFolderArg = (Integer) params.argument("perFolder");
            // The Integer is auto-unboxed here, and the same cast rule as above applies: a
            // non-Integer argument throws ClassCastException.
            int perFolder = perFolderArg != null ? perFolderArg : 1500;
            // Unlike the sync, the full span is subtracted: days = 90 gives a cutoff 90 ×
            // 86,400,000 ms before now. The long constant keeps the product out of int overflow.
            Date since = new Date(System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS);
            ArrayList history = new ArrayList();
            Context context = this.context;
            for (Account account : (List<Account>) AccountStore.load(context)) {
                try {
                    ImapConnection connection = ImapConnector.connectImapSsl(account.host);
                    try {
                        try {
                            connection.login(account.user, account.password);
                            ChannelSpec inbox = new ChannelSpec("INBOX", Boolean.FALSE);
                            String sentFolder = connection.sentFolder();
                            ChannelSpec sent = sentFolder != null ? new ChannelSpec(sentFolder, Boolean.TRUE) : null;
                            for (Object entry : ArrayUtils.filterNotNull(new ChannelSpec[]{inbox, sent})) {
                                ChannelSpec folder = (ChannelSpec) entry;
                                String folderName = (String) folder.first;
                                boolean isSent = (Boolean) folder.second;
                                connection.command("EXAMINE ".concat(ImapConnection.quote(folderName)));
                                // The last perFolder UIDs since the cutoff are fetched in groups
                                // of 200, e.g. 450 UIDs make requests of 200, 200 and 50.
                                Iterator chunks = CollectionUtils.chunked(200, CollectionUtils.takeLast(perFolder, connection.searchSince(since))).iterator();
                                while (chunks.hasNext()) {
                                    // A smaller header set is fetched than in the sync, and
                                    // buildMessageJson gets false as its last argument.
                                    for (Object head : connection.fetchHeaders(0, "FROM TO SUBJECT MESSAGE-ID", (List) chunks.next())) {
                                        RawMessage message = (RawMessage) head;
                                        JSONObject parsed = ImapServerDetector.buildMessageJson(account.email, folderName, isSent, message, false);
                                        ChannelSpec id = new ChannelSpec("id", parsed.getString("id"));
                                        ChannelSpec owner = new ChannelSpec("account", account.email);
                                        ChannelSpec time = new ChannelSpec("time", Long.valueOf(parsed.getLong("time")));
                                        ChannelSpec subject = new ChannelSpec("subject", parsed.getString("subject"));
                                        // A JSON null fromName becomes a Java null, so the reply
                                        // map holds a real null rather than the JSONObject.NULL
                                        // sentinel.
                                        Object fromNameValue = parsed.opt("fromName");
                                        if (Intrinsics.areEqual(fromNameValue, JSONObject.NULL)) {
                                            fromNameValue = null;
                                        }
                                        ChannelSpec fromName = new ChannelSpec("fromName", fromNameValue);
                                        ChannelSpec fromEmail = new ChannelSpec("fromEmail", parsed.getString("fromEmail"));
                                        // The To header is split into addresses, and for each one
                                        // the second element of the parsed pair is kept.
                                        Iterable recipients = MimeUtils.splitAddressList((String) MimeUtils.parseHeaders(message.headers).get("to"));
                                        ArrayList to = new ArrayList(CollectionsKt.collectionSizeOrDefault(recipients, 10));
                                        for (Object recipient : recipients) {
                                            to.add((String) MimeUtils.parseAddress((String) recipient).second);
                                        }
                                        history.add(MapUtils.mapOf(id, owner, time, subject, fromName, fromEmail,
                                                new ChannelSpec("to", to),
                                                new ChannelSpec("outbound", Boolean.valueOf(parsed.getBoolean("outbound"))),
                                                new ChannelSpec("automated", Boolean.valueOf(parsed.getBoolean("automated")))));
                                    }
                                }
                            }
                        } finally {
                            // Records the bytes read for this account whether or not the fetch
                            // succeeded.
                            ImapServerDetector.recordEgress(context, account.host, "message headers", connection.bytesRead);
                        }
                    } catch (Throwable failure) {
                        Closer.closeSafely(connection, failure);
                        throw failure;
                    }
                    connection.close();
                } catch (Exception e) {
                    ImapException imapError = e instanceof ImapException ? (ImapException) e : null;
                    String reason;
                    if (imapError == null || (reason = imapError.code) == null) {
                        reason = e.getClass().getSimpleName();
                    }
                    // A failing account is only logged here, unlike the sync, which also lists it.
                    // Entries already gathered, including those from the failing account before it
                    // threw, stay in the result.
                    Log.w("NuvaniImap", "history failed: ".concat(reason));
                }
            }
            return history;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Converts each incoming map to a JSONObject and passes them all to MessageStore.addAll,
     * returning its count. A missing list passes an empty list.
     */
    private Object insertRecords() throws IOException, JSONException {
        Iterable records = (List) this.params.argument("records");
        if (records == null) {
            records = CollectionsKt.emptyList();
        }
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
        for (Map record : (Iterable<Map>) records) {
            list.add(new JSONObject(record));
        }
        return MessageStore.addAll(this.context, list);
    }

    /**
     * Removes every message record whose pkg matches the argument, gmail when absent, and returns
     * how many were removed. The store is saved only when the count changed.
     */
    private Object removeByPackage() throws IOException, JSONException {
        Context context = this.context;
        MethodCall params = this.params;
        String pkg = (String) params.argument("pkg");
        if (pkg == null) {
            pkg = "gmail";
        }
        int removed;
        synchronized (MessageStore.LOCK) {
            LinkedHashMap records = MessageStore.loadMap(context);
            int size = records.size();
            Iterator iterator = records.values().iterator();
            while (iterator.hasNext()) {
                JSONObject record = (JSONObject) iterator.next();
                if (Intrinsics.areEqual(record.optString("pkg"), pkg)) {
                    iterator.remove();
                }
            }
            if (records.size() != size) {
                MessageStore.saveMap(context, records);
            }
            // The count is the size before minus the size after, e.g. 10 records with 3 matches
            // gives 3.
            removed = size - records.size();
        }
        return removed;
    }

    /**
     * Detects the server and signs in, replying with a host map or an error map. A missing email
     * or password throws NullPointerException inside the try, so the reply is error
     * NullPointerException.
     */
    private Object connectAccount() {
        Context context = this.context;
        MethodCall params = this.params;
        try {
            String email = (String) params.argument("email");
            email.getClass();
            String password = (String) params.argument("password");
            password.getClass();
            return Collections.singletonMap("host",
                    ImapServerDetector.detectAndSignIn(context, email, password, (String) params.argument("host"), (String) params.argument("user")));
        } catch (ImapException e) {
            return Collections.singletonMap("error", e.code);
        } catch (Exception e) {
            Log.w("NuvaniImap", "connect: ".concat(e.getClass().getSimpleName()));
            return Collections.singletonMap("error", e.getClass().getSimpleName());
        }
    }

    /**
     * Removes the account with this email, then all message records matching it. Each store is
     * changed under its own lock in turn, never both at once. It returns the number of message
     * records removed.
     */
    private Object removeAccount() throws IOException, JSONException {
        MethodCall params = this.params;
        Context context = this.context;
        String email = (String) params.argument("email");
        email.getClass();
        synchronized (AccountStore.LOCK) {
            Iterable accounts = AccountStore.load(context);
            ArrayList remaining = new ArrayList();
            for (Object account : accounts) {
                if (!((Account) account).email.equals(email)) {
                    remaining.add(account);
                }
            }
            // The account list is saved even when no account matched.
            AccountStore.save(context, remaining);
        }
        int removed;
        synchronized (MessageStore.LOCK) {
            LinkedHashMap records = MessageStore.loadMap(context);
            int size = records.size();
            // Records matched by AccountPredicate for this email are removed in place from the
            // loaded map's values.
            MutableCollections.removeIf(records.values(), new AccountPredicate(email, 1), true);
            if (records.size() != size) {
                MessageStore.saveMap(context, records);
            }
            removed = size - records.size();
        }
        return removed;
    }

    /**
     * Marks a stored message as handled and stamps handledAt. An unknown id returns false without
     * saving, and a missing id throws NullPointerException out through execute.
     */
    private Object markHandled() throws IOException, JSONException {
        Context context = this.context;
        MethodCall params = this.params;
        String id = (String) params.argument("id");
        id.getClass();
        boolean handled;
        synchronized (MessageStore.LOCK) {
            LinkedHashMap records = MessageStore.loadMap(context);
            JSONObject record = (JSONObject) records.get(id);
            if (record == null) {
                handled = false;
            } else {
                record.put("handled", true);
                record.put("handledAt", System.currentTimeMillis());
                MessageStore.saveMap(context, records);
                handled = true;
            }
        }
        return handled;
    }

    /** Rethrows a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
