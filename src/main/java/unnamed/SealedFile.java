package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stores' common file handling: JSON text sealed by {@link CryptoUtils} under one key alias,
 * written to a .tmp file and renamed over the old one, as the document and brain writes do.
 */
public abstract class SealedFile {
    /**
     * Returns the opened text, or null when the file is absent or blank. A file that cannot be
     * read or opened is deleted (logged under tag), so the store starts over instead of failing on
     * every call.
     */
    static String read(File file, String alias, String tag) {
        if (!file.exists()) {
            return null;
        }
        try {
            String sealed = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            if (sealed.isEmpty()) {
                return null;
            }
            return CryptoUtils.decrypt(sealed, CryptoUtils.deriveKey(alias));
        } catch (Exception e) {
            Log.w(tag, "store reset: ".concat(e.getClass().getSimpleName()));
            file.delete();
            return null;
        }
    }

    static void write(File file, String alias, String text) throws IOException {
        File temp = new File(file.getParentFile(), file.getName() + ".tmp");
        Files.write(temp.toPath(), CryptoUtils.encrypt(alias, text).getBytes(StandardCharsets.UTF_8));
        // If the file cannot be replaced directly, it is deleted and the rename retried.
        if (!temp.renameTo(file)) {
            file.delete();
            temp.renameTo(file);
        }
    }

    /**
     * The sealed JSON array of records, by "id" in stored order; empty when none are stored or the
     * file was unreadable.
     */
    static LinkedHashMap<String, JSONObject> readRecords(File file, String alias, String tag) throws JSONException {
        LinkedHashMap<String, JSONObject> records = new LinkedHashMap<>();
        String text = read(file, alias, tag);
        if (text == null) {
            return records;
        }
        JSONArray array = new JSONArray(text);
        for (int i = 0; i < array.length(); i++) {
            JSONObject record = array.optJSONObject(i);
            if (record != null) {
                records.put(record.optString("id"), record);
            }
        }
        return records;
    }

    static void writeRecords(File file, String alias, Map<String, JSONObject> records) throws IOException {
        write(file, alias, new JSONArray(records.values()).toString());
    }

    /** Deletes the file, any left-over temp file and the key; a key store failure is only logged. */
    static void wipe(File file, String alias) {
        file.delete();
        new File(file.getParentFile(), file.getName() + ".tmp").delete();
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            ks.deleteEntry(alias);
        } catch (Exception e) {
            Log.w("NuvaniCrypto", "key delete failed: ".concat(e.getClass().getSimpleName()));
        }
    }
}
