/*
 * Persists the account list as one JSON array, sealed through SealedFile under a fixed alias in
 * the no-backup files folder. load decodes the array into Accounts in stored order. save rebuilds
 * the whole array from the given list and overwrites the file, so a change means load, edit the
 * list, then save, all while holding LOCK; otherwise two writers can lose each other's changes.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IMAP accounts with their passwords, sealed in imap_accounts_v1.bin under the key
 * nuvani_imap_v1. Writers hold {@link #LOCK} around load, change and save.
 */
public abstract class AccountStore {
    public static final Object LOCK = new Object();
    private static final String ALIAS = "nuvani_imap_v1";

    private static File file(Context context) {
        return new File(context.getNoBackupFilesDir(), "imap_accounts_v1.bin");
    }

    /** The stored accounts in order; empty when none are stored or the file was unreadable. */
    public static List<Account> load(Context context) throws JSONException {
        ArrayList<Account> accounts = new ArrayList<>();
        String text = SealedFile.read(file(context), ALIAS, "NuvaniImap");
        if (text == null) {
            return accounts;
        }
        JSONArray array = new JSONArray(text);
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            // getString throws JSONException when any field is missing, so one incomplete record
            // fails the whole load instead of being skipped.
            accounts.add(new Account(json.getString("email"), json.getString("host"), json.getString("user"), json.getString("password")));
        }
        return accounts;
    }

    public static void save(Context context, List<Account> accounts) throws JSONException, IOException {
        JSONArray array = new JSONArray();
        for (Account account : accounts) {
            array.put(new JSONObject()
                    .put("email", account.email)
                    .put("host", account.host)
                    .put("user", account.user)
                    .put("password", account.password));
        }
        SealedFile.write(file(context), ALIAS, array.toString());
    }
}
