/*
 * Gives the note handlers raw load and save of the sealed notes file, plus a converter that turns
 * a note's JSON into plain maps and lists for the platform channel. Load and save take no lock;
 * the lock field is for callers to hold. toMap and plain call each other recursively until only
 * scalar values remain.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notes, sealed in notes_v1.bin under the key nuvani_notes_v1 as one JSON array of note objects
 * (id, text, createdAt, updatedAt, done). Callers hold {@link #lock} around load, change and save.
 */
public abstract class NoteStore {
    /**
     * A public monitor that no method here takes; load and save rely on the caller holding it.
     */
    public static final Object lock = new Object();
    private static final String FILE = "notes_v1.bin";
    private static final String ALIAS = "nuvani_notes_v1";

    private static File file(Context context) {
        return new File(context.getNoBackupFilesDir(), FILE);
    }

    /** Notes by id in stored order; empty when none are stored or the file was unreadable. */
    public static LinkedHashMap<String, JSONObject> load(Context context) throws JSONException {
        // Returns a LinkedHashMap, so notes come back in the order they were saved.
        return SealedFile.readRecords(file(context), ALIAS, "NuvaniNotes");
    }

    public static void save(Context context, Map<String, JSONObject> notes) throws IOException {
        SealedFile.writeRecords(file(context), ALIAS, notes);
    }

    /** Deletes the notes file and its key. */
    public static void clear(Context context) {
        SealedFile.wipe(file(context), ALIAS);
    }

    /**
     * A JSON object as a map for the channel: nested objects become maps, arrays become lists and
     * JSON null becomes null.
     */
    public static Map<String, Object> toMap(JSONObject json) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt returns the raw stored value, so a key holding JSON null reaches plain as
            // JSONObject.NULL and leaves as null.
            map.put(key, plain(json.opt(key)));
        }
        return map;
    }

    private static Object plain(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // Each element is converted recursively; for example, {"tags":["a",null]} becomes
                // a map whose tags entry is the list [a, null].
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        // Strings, numbers and booleans pass through unchanged.
        return value;
    }
}
