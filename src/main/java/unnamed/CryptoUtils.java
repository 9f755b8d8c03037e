/*
 * encrypt fetches or creates the alias's key, lets the cipher pick a fresh IV, and packs IV plus
 * ciphertext into one base64 string. decrypt splits that data at byte 12 and relies on GCM's tag
 * check to reject altered or mismatched input. decrypt takes the Key itself rather than an alias,
 * so the caller loads it. deriveKey is synchronized, so within one process two threads asking for
 * a new alias cannot both generate a key.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Seals text with an AES-256/GCM key kept in the AndroidKeyStore, one key per alias. A sealed
 * value is base64 (no wrap) of the 12-byte IV followed by the ciphertext and its 16-byte tag.
 */
public abstract class CryptoUtils {
    private static final String STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;

    /** Returns the key under alias, creating it in the key store the first time. */
    public static synchronized SecretKey deriveKey(String alias) throws GeneralSecurityException, IOException {
        KeyStore ks = KeyStore.getInstance(STORE);
        // The AndroidKeyStore must be loaded before use; it takes no stream or password, hence
        // null.
        ks.load(null);
        // An unknown alias gives null, which fails the instanceof test and leads to generating a
        // new key.
        Key existing = ks.getKey(alias, null);
        if (existing instanceof SecretKey) {
            return (SecretKey) existing;
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, STORE);
        // The key allows only GCM with no padding, matching TRANSFORMATION, so the key store
        // refuses other modes.
        generator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build());
        return generator.generateKey();
    }

    /**
     * Seals plain (UTF-8) with the key under alias; the key store picks the IV. A key store or
     * cipher failure is thrown as IOException, as the stores' writers declare.
     */
    public static String encrypt(String alias, String plain) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey(alias));
            // Read after init, because the key store generates a random IV itself and by default
            // refuses one from the caller.
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // For example, 5 bytes of UTF-8 come back from doFinal as 5 + 16 tag bytes, so the
            // buffer is 12 + 21 = 33 bytes before base64.
            ByteBuffer out = ByteBuffer.allocate(iv.length + sealed.length);
            out.put(iv).put(sealed);
            return Base64.encodeToString(out.array(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IOException("sealing failed", e);
        }
    }

    /** Opens a value sealed by {@link #encrypt}; a wrong key or changed bytes throw. */
    public static String decrypt(String sealed, Key key) throws GeneralSecurityException {
        byte[] data = Base64.decode(sealed, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 12 bytes are the IV, and the tag length must match the 128 bits used when
        // sealing.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_BYTES));
        // Everything after byte 12 is ciphertext with the tag at its end. doFinal throws
        // AEADBadTagException when the tag does not match.
        byte[] plain = cipher.doFinal(data, IV_BYTES, data.length - IV_BYTES);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
