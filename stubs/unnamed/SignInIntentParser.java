// Play services Identity: AuthorizationClient.getAuthorizationResultFromIntent (reads the consent screen's result). Extras: "status_code" (0 = granted), "access_token", "account_email", "scopes".
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class SignInIntentParser {
    public static final int INTERNAL_ERROR = 8;

    private SignInIntentParser() {
    }

    public static AuthorizationResult parse(Intent data) throws PackException {
        if (data == null) {
            throw new PackException(new Status(INTERNAL_ERROR, "no authorization result", null, null));
        }
        int code = data.getIntExtra("status_code", INTERNAL_ERROR);
        String token = data.getStringExtra("access_token");
        if (code != 0 || token == null) {
            throw new PackException(new Status(code != 0 ? code : INTERNAL_ERROR, "authorization failed", null, null));
        }
        ArrayList<String> scopes = data.getStringArrayListExtra("scopes");
        if (scopes == null) {
            scopes = new ArrayList<>();
        }
        // The client set up by AuthorizationClient.init keeps the grant, so later calls find it.
        AuthorizationClient client = AuthorizationClient.current();
        if (client != null) {
            client.grant(token, data.getStringExtra("account_email"), scopes);
        }
        return new AuthorizationResult(token, null);
    }
}
