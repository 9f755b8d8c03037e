/*
 * Stores the pulse providers' API keys as one sealed JSON object, read whole and rewritten whole.
 * put is the merge path: it loads, sets one entry and saves while holding the class monitor. Two
 * puts for different providers therefore both survive.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pulse provider API keys, one JSON object of provider -> key, sealed in pulse_keys_v1.bin under
 * the key nuvani_pulse_v1.
 */
public abstract class ProviderKeys {
    public static final Set<String> PROVIDERS = Collections.unmodifiableSet(new LinkedHashSet<>(
            Arrays.asList("coinmarketcap", "eboekhouden")));
    private static final String ALIAS = "nuvani_pulse_v1";

    private static File file(Context context) {
        return new File(context.getNoBackupFilesDir(), "pulse_keys_v1.bin");
    }

    /** The stored keys; an empty object when none are stored or the file was unreadable. */
    public static JSONObject load(Context context) throws JSONException {
        String text = SealedFile.read(file(context), ALIAS, "NuvaniPulse");
        // A null read means no file or no readable content, so callers always get an object; text
        // that is not valid JSON throws JSONException here.
        return text == null ? new JSONObject() : new JSONObject(text);
    }

    public static void save(Context context, JSONObject keys) throws IOException {
        SealedFile.write(file(context), ALIAS, keys.toString());
    }

    /** Stores key for provider, keeping the other providers' keys. */
    public static synchronized void put(Context context, String provider, String key) throws JSONException, IOException {
        JSONObject keys = load(context);
        // Replaces any existing entry for the same provider; the provider name is not checked
        // against PROVIDERS here.
        keys.put(provider, key);
        save(context, keys);
    }

    /** Deletes every stored key and the key that sealed them. */
    public static void clear(Context context) {
        SealedFile.wipe(file(context), ALIAS);
    }
}
