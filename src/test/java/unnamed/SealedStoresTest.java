/*
 * Checks that NoteStore and ProviderKeys seal their files in the no-backup directory, each under
 * its own key from CryptoUtils. The sealed file is text that CryptoUtils.decrypt takes after
 * trimming. One test tampers with and restores the files on disk and expects loads to return empty
 * contents rather than fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SealedStoresTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private File file(String name) {
        return new File(ctx.getNoBackupFilesDir(), name);
    }

    @Test
    public void eachStoreHasItsOwnKeyAndRefusesChangedOrOrphanedFiles() throws Exception {
        // Installs the keystore provider the stores need to derive their keys in the JVM test.
        AndroidKeyStoreProvider.install();
        LinkedHashMap<String, JSONObject> notes = new LinkedHashMap<>();
        notes.put("n1", new JSONObject().put("id", "n1").put("text", "call Jan"));
        NoteStore.save(ctx, notes);
        byte[] sealed = Files.readAllBytes(file("notes_v1.bin").toPath());

        // each store has its own key: another alias cannot open it
        String text = new String(sealed, StandardCharsets.UTF_8).trim();
        // Opening the notes file with the key derived for the pulse alias must fail, so the stores
        // do not share a key.
        assertThrows(GeneralSecurityException.class, () -> CryptoUtils.decrypt(text, CryptoUtils.deriveKey("nuvani_pulse_v1")));
        // changed bytes are refused and the file is dropped
        sealed[sealed.length - 3] ^= 1;
        Files.write(file("notes_v1.bin").toPath(), sealed);
        assertTrue(NoteStore.load(ctx).isEmpty());
        assertFalse(file("notes_v1.bin").exists());
        // after clear, a copy of the old file is sealed under a key that is gone
        ProviderKeys.put(ctx, "coinmarketcap", "k3");
        byte[] keys = Files.readAllBytes(file("pulse_keys_v1.bin").toPath());
        // Clearing removes both the file and its key, so restored old bytes can no longer be
        // opened and load returns an empty object.
        ProviderKeys.clear(ctx);
        assertFalse(file("pulse_keys_v1.bin").exists());
        Files.write(file("pulse_keys_v1.bin").toPath(), keys);
        assertEquals(0, ProviderKeys.load(ctx).length());
    }
}
