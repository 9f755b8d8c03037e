/*
 * Keeps captured records in one sealed file keyed by id. loadMap and saveMap give raw access,
 * while all and addAll are the locked read and merge. addAll loads the whole map, appends new ids
 * at the end of the insertion order and rewrites the whole file, which is why every writer must
 * hold LOCK across the full load, change and save. clear goes straight to SealedFile.wipe without
 * taking the lock.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Captured messages and mail, one record per id, sealed in messages_v1.bin under the key
 * nuvani_messages_v1 as one JSON array. Writers hold {@link #LOCK} around load, change and save.
 */
public abstract class MessageStore {
    /** The fields every captured record carries, as the listener and the bridge write them. */
    public static final Set<String> KEYS = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            "id", "pkg", "key", "conversation", "sender", "text", "time", "isGroup", "outbound", "category")));
    /**
     * The shared monitor for every read, change and write of the file; loadMap and saveMap do not
     * take it themselves.
     */
    public static final Object LOCK = new Object();
    private static final String ALIAS = "nuvani_messages_v1";

    public static File fileFor(Context context) {
        // The no-backup directory keeps the file out of the platform's automatic backup.
        return new File(context.getNoBackupFilesDir(), "messages_v1.bin");
    }

    /** Records by id in stored order; empty when none are stored or the file was unreadable. */
    public static LinkedHashMap<String, JSONObject> loadMap(Context context) throws JSONException {
        return SealedFile.readRecords(fileFor(context), ALIAS, "NuvaniStore");
    }

    public static void saveMap(Context context, Map<String, JSONObject> records) throws IOException {
        SealedFile.writeRecords(fileFor(context), ALIAS, records);
    }

    /** Every stored record, in stored order. */
    public static List<JSONObject> all(Context context) throws JSONException {
        synchronized (LOCK) {
            // Returns a copy of the values, so the caller can keep using the list after the lock
            // is released.
            return new ArrayList<>(loadMap(context).values());
        }
    }

    /**
     * Stores the records whose id is not stored yet and returns how many that were; records with
     * an id already stored (or twice in the list) are left as they are. A record without an id
     * cannot be told apart from others and is skipped. The file is written only when something
     * was added.
     */
    public static int addAll(Context context, List<JSONObject> records) throws IOException, JSONException {
        synchronized (LOCK) {
            LinkedHashMap<String, JSONObject> stored = loadMap(context);
            int added = 0;
            for (JSONObject record : records) {
                String id = record.optString("id");
                // optString gives an empty string for a missing id, which is how id-less records
                // are caught. For example, ids [a, a, b] against a store already holding b add
                // only the first a and return 1: the second a is now stored, and b was stored
                // before.
                if (id.isEmpty() || stored.containsKey(id)) {
                    continue;
                }
                stored.put(id, record);
                added++;
            }
            if (added > 0) {
                saveMap(context, stored);
            }
            return added;
        }
    }

    /** Deletes the store and its key. */
    public static void clear(Context context) {
        SealedFile.wipe(fileFor(context), ALIAS);
    }
}
