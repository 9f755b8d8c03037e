// Kotlin lambda `{ it.optString("account") == email }` of the app's mail removal (a Function1 on a message record).
package unnamed;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Used as a filter over message records. It returns a Boolean boxed as an Object, as Function1
 * requires.
 */
public final class AccountPredicate implements Function1 {
    /**
     * Compared exactly as given, case included, with each record's "account" value.
     */
    private final String email;

    /** @param variant the index the call site passes (the compiled lambda's body number); there is one body. */
    public AccountPredicate(String email, int variant) {
        this.email = email;
    }

    @Override
    public Object invoke(Object record) {
        // areEqual tolerates a null email, which then never equals the string that optString
        // returns.
        return Intrinsics.areEqual(((JSONObject) record).optString("account"), email);
    }
}
