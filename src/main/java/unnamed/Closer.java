/*
 * Gathers unrelated static helpers in one abstract class whose three abstract members subclasses
 * supply. The largest path, exportAccountingData, signs in with an access token, pages through
 * four list endpoints with fetchAllPages using one AuthToken whose bearer flag is settled by the
 * first request, flattens the items into one JSON string and signs out in a finally block; signIn
 * reports its failure reason through the shared lastErrorCode field. buildOptions sorts byte
 * strings and hands them to the recursive buildTrieNode, which lays out a prefix trie as 32-bit
 * words. toKType, toProjection, ownerOfTypeVariable, createTypeParameters and withJavaMapping call
 * one another to turn reflection types into type references. The rest wrap coroutine, task, UTF-8,
 * file, serialization, metadata and Android window and media helpers, and sneakyThrow lets several
 * of them rethrow checked exceptions undeclared.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.Result;

public abstract class Closer {
    /**
     * Reason code of the latest failed signIn, read by exportAccountingData right after it gets a
     * null session; volatile, so a write on one thread is visible to a read on another.
     */
    public static volatile String lastErrorCode;
    /**
     * Completion object that closeChannel passes to ErrorFns.propagate when starting the flush
     * fails.
     */
    public static final NoCallback noCallback = new NoCallback(2);
    /**
     * Second-level key under which getElementIndex caches the alternative-names map of a
     * descriptor in the shared schema cache.
     */
    public static final SchemaCacheKey cacheKey = new SchemaCacheKey(24);
    public static final Gate gate = new Gate(19);
    /**
     * These three entries sit at positions 2, 3 and 4 of allFeatures and are also kept as fields
     * for direct use.
     */
    public static final ApiFeature authorizeFeature;
    public static final ApiFeature revokeAccessFeature;
    public static final ApiFeature clearTokenFeature;
    public static final ApiFeature[] allFeatures;

    static {
        // Slots 0 and 1 are filled at once and are reachable only through the array; slots 2 to 25
        // are assigned below after their entries are built, so allFeatures holds these 26 entries
        // in a fixed order.
        ApiFeature[] features = new ApiFeature[26];
        features[0] = new ApiFeature("auth_api_credentials_begin_sign_in", -1, 9L, true);
        features[1] = new ApiFeature("auth_api_credentials_sign_out", -1, 2L, true);
        authorizeFeature = new ApiFeature("auth_api_credentials_authorize", -1, 1L, true);
        revokeAccessFeature = new ApiFeature("auth_api_credentials_revoke_access", -1, 1L, true);
        clearTokenFeature = new ApiFeature("auth_api_credentials_clear_token", -1, 1L, true);
        ApiFeature savePassword = new ApiFeature("auth_api_credentials_save_password", -1, 4L, true);
        ApiFeature signInIntent = new ApiFeature("auth_api_credentials_get_sign_in_intent", -1, 6L, true);
        ApiFeature saveAccountLinkingToken = new ApiFeature("auth_api_credentials_save_account_linking_token", -1, 3L, true);
        ApiFeature phoneNumberHintIntent = new ApiFeature("auth_api_credentials_get_phone_number_hint_intent", -1, 3L, true);
        ApiFeature verifyWithGoogle = new ApiFeature("auth_api_credentials_verify_with_google", -1, 1L, true);
        ApiFeature credentialProvider = new ApiFeature("auth_api_credentials_credential_provider", -1, 1L, true);
        ApiFeature saveWebauthnSpecifics = new ApiFeature("auth_api_credentials_save_webauthn_credential_specifics", -1, 1L, true);
        ApiFeature deleteWebauthnSpecifics = new ApiFeature("auth_api_credentials_delete_webauthn_credential_specifics", -1, 1L, true);
        ApiFeature deleteWebauthnSpecificsWithOrigin = new ApiFeature("auth_api_credentials_delete_webauthn_credential_specifics_with_deletion_origin", -1, 1L, true);
        ApiFeature listWebauthnSpecifics = new ApiFeature("auth_api_credentials_list_webauthn_credential_specifics", -1, 1L, true);
        ApiFeature passkeyForExport = new ApiFeature("auth_api_credentials_get_google_passkey_for_export", -1, 2L, true);
        ApiFeature authenticationIntent = new ApiFeature("auth_api_credentials_get_authentication_intent", -1, 1L, true);
        ApiFeature registrationIntent = new ApiFeature("auth_api_credentials_get_registration_intent", -1, 1L, true);
        ApiFeature checkKeyAvailability = new ApiFeature("auth_api_credentials_check_key_availability", -1, 1L, true);
        ApiFeature hasDiscoverableKey = new ApiFeature("auth_api_credentials_has_discoverable_key", -1, 1L, true);
        ApiFeature validateCallingBrowser = new ApiFeature("auth_api_credentials_validate_calling_browser", -1, 1L, true);
        ApiFeature validateRpIdAndCallingPackage = new ApiFeature("auth_api_credentials_validate_rp_id_and_calling_package", -1, 1L, true);
        ApiFeature credentialListForBrowser = new ApiFeature("auth_api_credentials_get_credential_list_for_browser", -1, 1L, true);
        ApiFeature sharePasswordsWithAiAgent = new ApiFeature("auth_api_credentials_share_passwords_with_ai_agent", -1, 1L, true);
        ApiFeature updateWebauthnSpecifics = new ApiFeature("auth_api_credentials_update_webauthn_credential_specifics", -1, 1L, true);
        ApiFeature agentPasswordSharingIntent = new ApiFeature("auth_api_credentials_request_agent_password_sharing_intent", -1, 1L, true);
        features[2] = authorizeFeature;
        features[3] = revokeAccessFeature;
        features[4] = clearTokenFeature;
        features[5] = savePassword;
        features[6] = signInIntent;
        features[7] = saveAccountLinkingToken;
        features[8] = phoneNumberHintIntent;
        features[9] = verifyWithGoogle;
        features[10] = credentialProvider;
        features[11] = saveWebauthnSpecifics;
        features[12] = deleteWebauthnSpecifics;
        features[13] = deleteWebauthnSpecificsWithOrigin;
        features[14] = listWebauthnSpecifics;
        features[15] = passkeyForExport;
        features[16] = authenticationIntent;
        features[17] = registrationIntent;
        features[18] = checkKeyAvailability;
        features[19] = hasDiscoverableKey;
        features[20] = validateCallingBrowser;
        features[21] = validateRpIdAndCallingPackage;
        features[22] = credentialListForBrowser;
        features[23] = sharePasswordsWithAiAgent;
        features[24] = updateWebauthnSpecifics;
        features[25] = agentPasswordSharingIntent;
        allFeatures = features;
    }

    /**
     * Exchanges accessToken for a session token. On a non-2xx status or an empty token it returns
     * null and sets lastErrorCode. A body that is not JSON throws JSONException.
     */
    public static AuthToken signIn(Context appContext, String accessToken)
            throws IOException, JSONException, BlockedRequestException {

        // Sign-in request body: the access token plus a fixed source label, serialized through
        // JSONObject so quotes and control characters in the token are escaped.
        String body = new JSONObject()
                .put("accessToken", accessToken)
                .put("source", "ExampleApp").toString();
        // No auth headers are passed because the token travels in the body; the response status
        // decides every branch below.
        HttpResponse response = HttpRequester.sendRequest(appContext, "POST",
                "https://api.e-boekhouden.nl/v1/session", "sign-in", null, body,
                16);
        int status = response.status;
        // A 400 first maps to "request" and is then replaced by this fallback when the field is
        // set, so a caller sees "auth" for both 400 and 401.
        String fallback = "auth";
        String err;
        if (200 <= status && status < 300) {
            err = null;
        } else if (status == 400) {
            err = "request";
        } else if (status == 401) {
            err = "auth";
        } else if (status == 402) {
            err = "payment";
        } else if (status == 403) {
            err = "plan";
        } else if (status == 429) {
            err = "limit";
        } else if (500 <= status && status < 600) {
            err = "server";
        } else {
            // Any other status, such as 404, gets a code that StringConcat.concatInt builds from
            // the status and the "http_" text.
            err = StringConcat.concatInt(status, "http_");
        }
        if (err != null) {
            // Example: status 429 stores "limit", status 503 stores "server", status 400 stores
            // "auth" through the fallback; a 2xx skips this step.
            lastErrorCode = !err.equals("request") ? err : fallback;
            return null;
        }
        // Parsed only after a 2xx; the token is looked up as "token" and then as "Token", so
        // either spelling from the server is accepted.
        JSONObject obj = new JSONObject(response.body);
        String token = obj.optString("token");
        if (token.length() == 0) {
            token = obj.optString("Token");
        }
        // A 2xx body without a non-empty token under either key still fails, with the reason
        // "failed".
        if (token.length() == 0) {
            lastErrorCode = "failed";
            return null;
        }
        AuthToken session = new AuthToken();
        session.token = token;
        return session;
    }

    /** Keeps the session that validation opened: its token is stored beside the provider key. */
    public static void storeSession(Context appContext, AuthToken session) throws JSONException, IOException {
        ProviderKeys.put(appContext, "eboekhouden_session", session.token);
    }

    /**
     * Ends the server session with a DELETE carrying the same Authorization header that
     * fetchAllPages settled on. Any exception is caught and dropped, so a failed sign-out called
     * from exportAccountingData's finally block neither replaces the export result nor hides an
     * exception already thrown by the fetches.
     */
    public static void signOut(Context appContext, AuthToken session) {
        try {
            HttpRequester.sendRequest(appContext, "DELETE",
                    "https://api.e-boekhouden.nl/v1/session", "sign-out", buildAuthHeaders(session), null, 32);
        } catch (Exception e) {
            // signing out is best effort
        }
    }

    /**
     * Reads key or its capitalized form through getFieldOrCapitalized and returns it as text; a
     * missing key or a JSON null gives "", and a number such as 12.5 gives "12.5".
     */
    public static String optString(JSONObject obj, String key) throws JSONException {
        Object v = getFieldOrCapitalized(obj, key);
        if (v == null) return "";
        String s = v.toString();
        return (s != null) ? s : "";
    }

    /**
     * Returns the value only when it is a Number; a missing key, a JSON null or a string such as
     * "12.50" gives JSONObject.NULL, so the export still writes the key, with a null value.
     */
    public static Object optNumber(JSONObject node, String key) throws JSONException {
        Object o = getFieldOrCapitalized(node, key);
        return (o instanceof Number) ? o : JSONObject.NULL;
    }

    /**
     * Looks up key first, then the same key with its first letter upper-cased, e.g.
     * "invoiceNumber" then "InvoiceNumber". A JSON null counts as absent, so a null lower-case
     * value falls through to the capitalized one; when neither has a value the result is null. For
     * an empty key both lookups use the same name.
     */
    public static Object getFieldOrCapitalized(JSONObject obj, String key) throws JSONException {
        String alt = (key.length() > 0) ? Character.toUpperCase(key.charAt(0)) + key.substring(1) : key;
        if (obj.has(key) && !obj.isNull(key)) return obj.get(key);
        if (obj.has(alt) && !obj.isNull(alt)) return obj.get(alt);
        return null;
    }

    /**
     * Builds one JSON export from four list endpoints with a single session. The result has the
     * arrays "invoices", "open", "payments" and "relations", holding flattened objects whose text
     * fields default to "" and whose number fields default to null. A sign-in failure throws
     * ApiException with the lastErrorCode reason, or "auth" when none was set.
     */
    public static String exportAccountingData(Context appContext, String accessToken) {
        try {
            AuthToken session = signIn(appContext, accessToken);
            if (session == null) {
                String code = lastErrorCode;
                throw new ApiException((code != null) ? code : "auth");
            }
            // Once a session exists, the finally block below ends it whether the fetches succeed
            // or throw.
            try {
                // The four fetches run in order and share session, so the first one settles the
                // bearer flag and the rest reuse it without another 401 probe.
                ArrayList<JSONObject> invoices = fetchAllPages(appContext, session, "/v1/invoice", "",
                        "invoices");
                // Query prefixes end with "&" because fetchAllPages appends "limit=..." directly
                // after them; an empty prefix yields "?limit=...".
                ArrayList<JSONObject> open = fetchAllPages(appContext, session,
                        "/v1/mutation/invoice/outstanding", "credDeb=D&", "open items");
                ArrayList<JSONObject> payments = fetchAllPages(appContext, session, "/v1/mutation", "type=3&"
                        , "payments received");
                ArrayList<JSONObject> customers = fetchAllPages(appContext, session, "/v1/relation", "",
                        "customers");

                JSONObject export = new JSONObject();
                JSONArray invoicesOut = new JSONArray();
                for (JSONObject inv : invoices) {
                    JSONObject o = new JSONObject();
                    o.put("id", optString(inv, "id"));
                    o.put("number", optString(inv, "invoiceNumber"));
                    o.put("relation", optString(inv, "relationId"));
                    o.put("date", optString(inv, "date"));
                    // optNumber yields JSON null for a missing or non-numeric amount, so every
                    // invoice object carries all seven keys.
                    o.put("term", optNumber(inv, "termOfPayment"));
                    o.put("total", optNumber(inv, "totalAmount"));
                    o.put("excl", optNumber(inv, "totalExcl"));
                    invoicesOut.put(o);
                }
                export.put("invoices", invoicesOut);

                JSONArray openOut = new JSONArray();
                for (JSONObject item : open) {
                    JSONObject o = new JSONObject();
                    o.put("number", optString(item, "invoiceNumber"));
                    o.put("relation", optString(item, "relationId"));
                    o.put("company", optString(item, "company"));
                    o.put("date", optString(item, "date"));
                    o.put("total", optNumber(item, "totalAmount"));
                    o.put("paid", optNumber(item, "paidAmount"));
                    o.put("outstanding", optNumber(item, "outstandingAmount"));
                    openOut.put(o);
                }
                export.put("open", openOut);

                JSONArray paysOut = new JSONArray();
                for (JSONObject pay : payments) {
                    JSONObject o = new JSONObject();
                    o.put("number", optString(pay, "invoiceNumber"));
                    o.put("date", optString(pay, "date"));
                    o.put("amount", optNumber(pay, "amount"));
                    paysOut.put(o);
                }
                export.put("payments", paysOut);

                JSONArray relsOut = new JSONArray();
                for (JSONObject rel : customers) {
                    JSONObject o = new JSONObject();
                    o.put("id", optString(rel, "id"));
                    // The company name is preferred; a relation with an empty company falls back
                    // to its "name" field.
                    String name = optString(rel, "company");
                    if (name.length() == 0) name = optString(rel, "name");
                    o.put("name", name);
                    o.put("email", optString(rel, "emailAddress"));
                    o.put("iban", optString(rel, "iban"));
                    relsOut.put(o);
                }
                export.put("relations", relsOut);
                // The string is built before the finally block runs, so sign-out happens after the
                // export is complete.
                return export.toString();
            } finally {
                signOut(appContext, session);
            }
        } catch (Throwable e) {
            // Rethrows the original Throwable unchanged, checked ones included, even though the
            // method declares none; callers therefore see ApiException, IOException or
            // JSONException exactly as thrown.
            throw sneakyThrow(e);
        }
    }

    /**
     * Collects the "items" objects of up to three pages of 2000 from one list endpoint. On the
     * first request it also learns whether the server wants a "Bearer " prefix and stores the
     * answer in token.bearer, which later calls share. A non-2xx status after that probe throws
     * ApiException with the same reason codes as signIn, except that 400 stays "request".
     */
    public static ArrayList<JSONObject> fetchAllPages(Context appContext, AuthToken token,
                                                      String path, String query, String label)
            throws IOException, JSONException, BlockedRequestException, ApiException {

        ArrayList<JSONObject> all = new ArrayList<>();
        int offset = 0;
        // At most three requests are made per page loop, so one call returns at most 6000 items
        // even when count reports more.
        for (int pages = 0; pages < 3; pages++) {
            // For path "/v1/mutation", query "type=3&" and offset 0 the request path becomes
            // "/v1/mutation?type=3&limit=2000&offset=0".
            String url = "https://api.e-boekhouden.nl" + path + "?" + query + "limit=2000&offset=" + offset;
            HttpResponse response = HttpRequester.sendRequest(appContext, "GET", url, label,
                    buildAuthHeaders(token), null, 32);
            // retry once with a bearer prefix when the plain token was rejected
            if (response.status == 401 && token.bearer == null) {
                // The flag stays TRUE on the shared token, so the retry and all later requests
                // send "Bearer " plus the token. A second 401 falls through to the "auth" error
                // below.
                token.bearer = Boolean.TRUE;
                response = HttpRequester.sendRequest(appContext, "GET", url, label,
                        buildAuthHeaders(token), null, 32);
            }
            int status = response.status;
            String err;
            if (200 <= status && status < 300) {
                err = null;
            } else if (status == 400) {
                err = "request";
            } else if (status == 401) {
                err = "auth";
            } else if (status == 402) {
                err = "payment";
            } else if (status == 403) {
                err = "plan";
            } else if (status == 429) {
                err = "limit";
            } else if (500 <= status && status < 600) {
                err = "server";
            } else {
                err = StringConcat.concatInt(status, "http_");
            }
            if (err != null) throw new ApiException(err);
            // A success without the retry fixes the flag at FALSE, so a later 401 is reported at
            // once instead of retried.
            if (token.bearer == null) token.bearer = Boolean.FALSE;

            JSONObject obj = new JSONObject(response.body);
            // Items come from "items" or "Items"; when neither is an array the page counts as
            // empty, which is shorter than 2000 and ends the loop.
            JSONArray items = obj.optJSONArray("items");
            if (items == null) {
                items = obj.optJSONArray("Items");
                if (items == null) items = new JSONArray();
            }
            int length = items.length();
            for (int i = 0; i < length; i++) {
                // Entries that are not JSON objects are skipped but still count toward offset,
                // because offset advances by the raw array length.
                JSONObject item = items.optJSONObject(i);
                if (item != null) all.add(item);
            }
            // "count" wins over "Count"; with neither, the page length is the total. Example:
            // count 4500 gives pages of 2000, 2000 and 500, offsets 2000, 4000 and 4500, and the
            // third page stops the loop as short.
            int total = obj.has("count") ? obj.optInt("count") : obj.optInt("Count", items.length());
            offset += items.length();
            // Stop after a short page or once the reported count is reached.
            if (items.length() < 2000 || offset >= total) break;
        }
        return all;
    }

    /**
     * Turns byte strings into an Options value whose int-array trie finds which option, by caller
     * position, is a prefix of the input. The options are sorted, each sorted slot is tagged with
     * its caller index, options made unreachable by an earlier shorter prefix are dropped, and
     * buildTrieNode writes the trie from the sorted survivors. An empty argument list gives the
     * trie {0, -1}; a duplicate or an empty option is rejected.
     */
    public static Options buildOptions(ByteString... byteStrings) {
        int length = byteStrings.length;
        int i = 0;
        if (length == 0) {
            return new Options(new ByteString[0], new int[]{0, -1});
        }
        // list is a sorted copy; indexes is a parallel list that will hold, for each sorted slot,
        // the position that option had in the caller's arguments.
        ArrayList list = new ArrayList<>(new ArrayWrapper(byteStrings, false));
        if (list.size() > 1) {
            Collections.sort(list);
        }
        int size = list.size();
        ArrayList indexes = new ArrayList<>(size);
        for (int j = 0; j < size; j++) {
            indexes.add(Integer.valueOf(-1));
        }
        int count = byteStrings.length;
        int position = 0;
        int callerIndex = 0;
        // Example: arguments ["b", "a"] sort to ["a", "b"]; "b" at caller position 0 is found at
        // slot 1 and "a" at caller position 1 at slot 0, so indexes becomes [1, 0].
        while (position < count) {
            ByteString byteString = byteStrings[position];
            int nextCallerIndex = callerIndex + 1;
            int high = list.size();
            int listSize = list.size();
            if (high >= 0) {
                if (high <= listSize) {
                    // binary search for the sorted position of this option
                    high--;
                    int low = 0;
                    int mid;
                    while (true) {
                        if (low > high) {
                            low++;
                            mid = -low;
                            break;
                        }
                        // Addition binds tighter than >>>, so this is (low + high) >>> 1; the
                        // unsigned shift keeps the midpoint right even if the sum overflows int.
                        mid = low + high >>> 1;
                        int compare = JvmFns.compareValues((Comparable) list.get(mid), byteString);
                        if (compare < 0) {
                            low = mid + 1;
                            continue;
                        }
                        // compare == 0 means mid is the slot of this option. Two equal options
                        // land on the same slot, and the duplicate check below rejects them.
                        if (compare <= 0) {
                            break;
                        }
                        high = mid - 1;
                    }
                    indexes.set(mid, callerIndex);
                    position++;
                    callerIndex = nextCallerIndex;
                    continue;
                }
                Failures.indexError("toIndex (", high, ") is greater than size (", listSize, ").");
                return null;
            }
            Errors.throwIllegalArgument(StringConcat.wrapInt(high, "fromIndex (0) is greater than toIndex (", ")."));
            return null;
        }
        // Sorting puts the empty byte string first, so testing slot 0 is enough to reject it.
        if (((ByteString) list.get(0)).size() > 0) {
            int next;
            for (int prefixIndex = 0; prefixIndex < list.size(); prefixIndex = next) {
                ByteString initialByteString = (ByteString) list.get(prefixIndex);
                int candidateIndex;
                next = candidateIndex = prefixIndex + 1;
                // This loop scans the options sorted right after list[prefixIndex] that start with it. An
                // equal-length one is a duplicate. A longer one with a higher caller index is
                // removed from both parallel lists, so the earlier-listed shorter option takes
                // precedence.
                while (candidateIndex < list.size()) {
                    ByteString comparedByteString = (ByteString) list.get(candidateIndex);
                    if (!comparedByteString.rangeEquals(initialByteString.size(), initialByteString)) {
                        break;
                    }
                    if (comparedByteString.size() == initialByteString.size()) {
                        Failures.argumentError("duplicate option: ", comparedByteString);
                        return null;
                    }
                    // Example: ["a", "ab"] gives indexes [0, 1]; "ab" has the higher caller index
                    // and is removed, since "a" would match first anyway. For ["ab", "a"] indexes
                    // are [1, 0], both stay, and the trie can still return "ab" for longer input.
                    if (((Number) indexes.get(candidateIndex)).intValue() > ((Number) indexes.get(prefixIndex)).intValue()) {
                        list.remove(candidateIndex);
                        indexes.remove(candidateIndex);
                        continue;
                    }
                    candidateIndex++;
                }
            }
            // The trie is written as 32-bit words into buffer, starting at node offset 0 and byte
            // 0, then read back as ints; size counts bytes, hence the division by 4.
            DataBuffer buffer = new DataBuffer();
            buildTrieNode(0L, buffer, 0, list, 0, list.size(), indexes);
            int trieSize = (int) (buffer.size / 4L);
            int[] trie = new int[trieSize];
            for (; i < trieSize; i++) {
                trie[i] = buffer.readInt();
            }
            // Trie results are caller positions, so Options keeps a copy of the arguments in
            // caller order rather than the sorted list.
            return new Options(Arrays.copyOf(byteStrings, byteStrings.length), trie);
        }
        Errors.throwIllegalArgument("the empty byte string is not a supported option");
        return null;
    }

    /**
     * Copies the scopes that are non-null and not the shared EmptyScope instance, keeping their
     * order.
     */
    public static final ScopeList filterNonNull(ArrayList scopes) {
        ScopeList filtered = new ScopeList();
        for (Object it : scopes) {
            MemberScope scope = (MemberScope) it;
            if (scope != null && scope != EmptyScope.instance) {
                filtered.add(it);
            }
        }
        return filtered;
    }

    /**
     * Same lookup as getElementIndex, but -3, the value returned for a name with no element,
     * becomes a SerializationError naming the descriptor and the name, with suffix appended to the
     * message.
     */
    public static final int getElementIndexOrThrow(ElementDescriptor descriptor, Json json,
                                                   String name, String suffix) {
        int index = getElementIndex(descriptor, json, name);
        if (index == -3) {
            throw new SerializationError(descriptor.getSerialName()
                    + " does not contain element with name '" + name + "'" + suffix);
        }
        return index;
    }

    /**
     * Looks the name up in the descriptor; only when that gives -3 and the Json configuration
     * allows alternative names does it consult a name-to-index map built from the descriptor's
     * alternative names.
     */
    public static final int getElementIndex(ElementDescriptor descriptor, Json json,
                                            String name) {
        ensureDescriptorKind(json, descriptor);
        int elementIndex = descriptor.getElementIndex(name);
        if (elementIndex != -3 || !json.configuration.useAlternativeNames) {
            return elementIndex;
        }
        // fall back to the alternative names map, built once per descriptor
        SchemaCache schemaCache = json.schemaCache;
        // The builder is created on every fallback call but executed only when the cache holds no
        // map yet.
        NamesMapBuilder builder = new NamesMapBuilder(descriptor, 3, json);
        ConcurrentHashMap cacheMap = schemaCache.map;
        // The cache has two levels, descriptor to a small map and then cacheKey to the names map,
        // so other cached data for the same descriptor can sit beside it.
        Map descriptorEntries = (Map) cacheMap.get(descriptor);
        SchemaCacheKey key = Closer.cacheKey;
        Object names = null;
        Object cached;
        if (descriptorEntries != null) {
            cached = descriptorEntries.get(key);
        } else {
            cached = null;
        }
        if (cached != null) {
            names = cached;
        }
        if (names == null) {
            names = builder.execute();
            Object entries = cacheMap.get(descriptor);
            // The inner map is created on first use, sized for two entries.
            if (entries == null) {
                entries = new ConcurrentHashMap<>(2);
                cacheMap.put(descriptor, entries);
            }
            ((Map) entries).put(key, names);
        }
        // A name absent from the alternative names too returns -3, the same value the descriptor
        // lookup uses.
        Integer index = (Integer) ((Map) names).get(name);
        if (index != null) {
            return index;
        }
        return -3;
    }

    public abstract Object getResult();

    public abstract Object onActivityResult(int requestCode, Intent intent);

    public abstract Closer withTag(String tag, Function1 callback);

    /**
     * Suspends the coroutine for timeMillis and returns either the suspension marker or Unit. Zero
     * or a negative time returns Unit at once without suspending. Long.MAX_VALUE suspends with no
     * resume scheduled, so the coroutine waits until it is cancelled.
     */
    public static final Object delay(long timeMillis, Continuation completion) {
        if (timeMillis > 0L) {
            // The continuation is made cancellable before scheduling, so cancelling the coroutine
            // can end the wait early.
            CancellableContinuationImpl continuation = new CancellableContinuationImpl(1, KotlinFns.intercepted(completion));
            continuation.initCancellability();
            if (timeMillis < Long.MAX_VALUE) {
                delaySchedulerOf(continuation.context).scheduleResumeAfterDelay(timeMillis, continuation);
            }
            // getResult returns COROUTINE_SUSPENDED while the wait is pending; it is passed up so
            // the caller suspends too.
            Object result = continuation.getResult();
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the context's interceptor when it implements Delay; a missing interceptor, or one that
     * does not, falls back to DefaultDelays.instance.
     */
    public static final Delay delaySchedulerOf(CoroutineContext context) {
        CoroutineContext.Element element = context.get(InterceptorKey.instance);
        Delay scheduler;
        if (element instanceof Delay) {
            scheduler = (Delay) element;
        } else {
            scheduler = null;
        }
        return scheduler == null ? DefaultDelays.instance : scheduler;
    }

    /**
     * Reads the file as UTF-8 and calls action once per line in order. The reader is closed on
     * both paths: after an exception through closeSafely, so a failure while closing is attached
     * to it as suppressed, and after normal completion by the plain close below.
     */
    public static void forEachLine(File file, Function1 action) throws IOException {
        Charset charset = Charsets.UTF_8;
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
        try {
            // constrainOnce makes a second iteration of the line sequence fail, since the reader
            // underneath can be read only once.
            for (Iterator iterator = SequenceFns.constrainOnce(new LineSequence(2, bufferedReader)).iterator(); iterator.hasNext();) {
                Object line = iterator.next();
                action.invoke(line);
            }
        } catch (Throwable e) {
            // The try-finally around the rethrow closes the reader before the exception leaves,
            // without replacing it.
            try {
                throw e;
            } finally {
                closeSafely(bufferedReader, e);
            }
        }
        bufferedReader.close();
    }

    /**
     * Reads the whole file as UTF-8 text, closing the reader with the same rethrow-then-close
     * pattern as forEachLine.
     */
    public static String readFileText(File file) throws IOException {
        Charset charset = Charsets.UTF_8;
        InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
        String text;
        try {
            text = TextStreamsKt.readText(inputStreamReader);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                closeSafely(inputStreamReader, e);
            }
        }
        inputStreamReader.close();
        return text;
    }

    /**
     * Replaces the file's contents with data encoded as UTF-8; FileOutputStream opens the file for
     * overwrite, not append, and the stream is closed on both the success and the failure path.
     */
    public static void writeFileText(File file, String data) throws IOException {
        Charset charset = Charsets.UTF_8;
        FileOutputStream fos = new FileOutputStream(file);
        try {
            writeStringEncoded(fos, data, charset);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                closeSafely(fos, th);
            }
        }
        fos.close();
    }

    /**
     * Closes closeable when it is non-null. With no pending exception, a failure from close
     * propagates, rethrown through sneakyThrow even when it is a checked IOException. With a
     * pending exception, a failure from close is added to it as suppressed and swallowed here, so
     * the caller's original exception is the one that surfaces.
     */
    public static final void closeSafely(Closeable closeable, Throwable closingException) {
        try {
            if (closeable != null) {
                if (closingException == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable suppressed) {
                    ErrorFns.addSuppressed(closingException, suppressed);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes text in charset. Texts under 16384 chars are encoded in one getBytes call; longer
     * ones go through an encoder set to replace malformed or unmappable input, in chunks of up to
     * 8192 chars, so memory stays bounded by two fixed buffers.
     */
    public static final void writeStringEncoded(FileOutputStream fos, String text, Charset charset) throws IOException {
        if (text.length() < 16384) {
            byte[] bytes = text.getBytes(charset);
            fos.write(bytes);
            return;
        }
        // long texts are encoded in chunks, carrying a split surrogate over to the next chunk
        CharsetEncoder encoder = charset.newEncoder();
        CodingErrorAction codingErrorAction = CodingErrorAction.REPLACE;
        CharsetEncoder replaceEncoder = encoder.onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction);
        CharBuffer charBuffer = CharBuffer.allocate(8192);
        // Sized for 8192 chars at maxBytesPerChar each, so one chunk fits; for UTF-8, whose
        // encoder reports 3.0, that is 24576 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8192 * (int) Math.ceil(replaceEncoder.maxBytesPerChar()));
        int leftover = 0;
        int offsetTil;
        for (int offset = 0; offset < text.length(); offset = offsetTil) {
            // leftover counts a char held back at the array start from the previous chunk, so only
            // 8192 - leftover new chars are copied. Example: 20000 chars with nothing held back
            // are copied as 8192, 8192 and 3616.
            int copyLength = Math.min(8192 - leftover, text.length() - offset);
            offsetTil = offset + copyLength;
            char[] array = charBuffer.array();
            text.getChars(offset, offsetTil, array, leftover);
            ((Buffer) charBuffer).limit(copyLength + leftover);
            int textLength = text.length();
            // Assumed held back until the check below sees that the encoder consumed the whole
            // chunk.
            leftover = 1;
            // The last argument marks end of input only for the final chunk, so the encoder may
            // keep a trailing high surrogate unencoded while waiting for its pair. A result other
            // than underflow is treated as a failed check.
            if (!replaceEncoder.encode(charBuffer, byteBuffer, offsetTil == textLength).isUnderflow()) {
                Errors.throwIllegalState("Check failed.");
                break;
            }
            fos.write(byteBuffer.array(), 0, byteBuffer.position());
            // An unconsumed char, such as a high surrogate split from its low half at the chunk
            // edge, is moved to index 0 and becomes the one held-back char of the next chunk.
            if (charBuffer.position() != charBuffer.limit()) {
                charBuffer.put(0, charBuffer.get());
            } else {
                leftover = 0;
            }
            ((Buffer) charBuffer).clear();
            ((Buffer) byteBuffer).clear();
        }
    }

    /**
     * Writes the trie node for the sorted options byteStrings[fromIndex, toIndex) at byte position
     * byteIndex into buffer, whose first word lands at word nodeOffset of the final trie, followed
     * by its children. A select node holds the count of distinct bytes at byteIndex, the result,
     * those bytes in order and one pointer per byte. A scan node holds minus the count of shared
     * bytes, the result, those bytes and one pointer. A non-negative pointer is a caller index; a
     * negative one is minus a child's word offset.
     */
    public static void buildTrieNode(long nodeOffset, DataBuffer buffer, int byteIndex,
                                     ArrayList byteStrings, int fromIndex, int toIndex,
                                     ArrayList indexes) {
        // The range must be non-empty and every option at least byteIndex bytes long; otherwise an
        // IllegalArgumentException results.
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                if (((ByteString) byteStrings.get(i)).size() < byteIndex) {
                    Errors.throwIllegalArgument("Failed requirement.");
                    return;
                }
            }
            ByteString from = (ByteString) byteStrings.get(fromIndex);
            ByteString to = (ByteString) byteStrings.get(toIndex - 1);
            int result;
            // The shortest option ends exactly here, so its caller index becomes the node's
            // result, matched when the input's prefix ends at this node, and it leaves the range;
            // otherwise the result is -1.
            if (byteIndex == from.size()) {
                result = ((Number) indexes.get(fromIndex)).intValue();
                fromIndex++;
                from = (ByteString) byteStrings.get(fromIndex);
            } else {
                result = -1;
            }
            // The first and last options differ at byteIndex, so the range branches and a select
            // node is written; when they agree, sorting means every option agrees and a scan node
            // follows.
            if (from.getByte(byteIndex) != to.getByte(byteIndex)) {
                // select node: one branch per distinct byte at this position
                int selectChoices = 1;
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    if (((ByteString) byteStrings.get(i - 1)).getByte(byteIndex) != ((ByteString) byteStrings.get(i)).getByte(byteIndex)) {
                        selectChoices++;
                    }
                }
                // Children start after this node's 2 header words, selectChoices bytes and
                // selectChoices pointers. Example: 3 choices, nodeOffset 0 and an empty buffer put
                // the first child at word 8.
                long childNodesOffset = buffer.size / 4L + nodeOffset + 2L + selectChoices * 2;
                buffer.writeInt(selectChoices);
                buffer.writeInt(result);
                for (int i = fromIndex; i < toIndex; i++) {
                    byte rangeByte = ((ByteString) byteStrings.get(i)).getByte(byteIndex);
                    if (i == fromIndex || rangeByte != ((ByteString) byteStrings.get(i - 1)).getByte(byteIndex)) {
                        // Bytes are stored unsigned, 0 to 255, masked from Java's signed byte.
                        buffer.writeInt(rangeByte & 0xff);
                    }
                }
                DataBuffer childBuffer = new DataBuffer();
                int rangeEnd;
                // Each run of options sharing the same byte gets one pointer, in the same order as
                // the bytes written above.
                for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                    byte rangeByte = ((ByteString) byteStrings.get(fromIndex)).getByte(byteIndex);
                    int rangeStart = rangeEnd = fromIndex + 1;
                    while (true) {
                        if (rangeEnd >= toIndex) {
                            rangeEnd = toIndex;
                            break;
                        }
                        if (rangeByte != ((ByteString) byteStrings.get(rangeEnd)).getByte(byteIndex)) {
                            break;
                        }
                        rangeEnd++;
                    }
                    // A run of exactly one option that ends right after this byte needs no child
                    // node: its caller index is the pointer.
                    if (rangeStart == rangeEnd && byteIndex + 1 == ((ByteString) byteStrings.get(fromIndex)).size()) {
                        buffer.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    } else {
                        // The child's word offset is childNodesOffset plus what childBuffer
                        // already holds, stored negated to mark a node pointer; the child is then
                        // built into childBuffer.
                        buffer.writeInt((int) (childBuffer.size / 4L + childNodesOffset) * -1);
                        buildTrieNode(childNodesOffset, childBuffer, byteIndex + 1, byteStrings, fromIndex, rangeEnd, indexes);
                    }
                }
                // Children are appended after the node, which is where the computed offsets point.
                buffer.writeAll(childBuffer);
                return;
            }
            // scan node: bytes shared by every option in the range
            int min = Math.min(from.size(), to.size());
            int scanByteCount = 0;
            for (int i = byteIndex; i < min && from.getByte(i) == to.getByte(i); i++) {
                scanByteCount++;
            }
            // A scan node has 2 header words, scanByteCount bytes and 1 pointer, so 3 shared bytes
            // make a 6-word node.
            long childNodesOffset = buffer.size / 4L + nodeOffset + 2L + scanByteCount + 1L;
            buffer.writeInt(-scanByteCount);
            buffer.writeInt(result);
            int scanEnd = byteIndex + scanByteCount;
            for (; byteIndex < scanEnd; byteIndex++) {
                buffer.writeInt(from.getByte(byteIndex) & 0xff);
            }
            // With one option left, the scan consumed the rest of it and its caller index becomes
            // the pointer.
            if (fromIndex + 1 == toIndex) {
                if (scanEnd == ((ByteString) byteStrings.get(fromIndex)).size()) {
                    buffer.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    return;
                }
                Errors.throwIllegalState("Check failed.");
                return;
            }
            // Several options remain after the shared bytes, so a child node at scanEnd tells them
            // apart.
            DataBuffer childBuffer = new DataBuffer();
            buffer.writeInt((int) (childBuffer.size / 4L + childNodesOffset) * -1);
            buildTrieNode(childNodesOffset, childBuffer, scanEnd, byteStrings, fromIndex, toIndex, indexes);
            buffer.writeAll(childBuffer);
            return;
        }
        Errors.throwIllegalArgument("Failed requirement.");
    }

    /**
     * Sends "Bearer " plus the token only when bearer is TRUE; null, as before the first request,
     * and FALSE both send the bare token. The result is a single-entry map.
     */
    public static Map buildAuthHeaders(AuthToken token) {
        boolean useBearer = Intrinsics.areEqual(token.bearer, Boolean.TRUE);
        String value = token.token;
        return Collections.singletonMap("Authorization", useBearer ? "Bearer ".concat(value) : value);
    }

    /**
     * Finds the owner of a reflected type variable: the class itself, or the one constructor or
     * static method whose reflected counterpart equals the variable's declaration. A declaration
     * matched by no candidate or by several throws UnsupportedOperation listing the candidates; a
     * generic instance method and any other declaration kind are rejected.
     */
    public static final TypeParameterOwner ownerOfTypeVariable(TypeVariable variable) {
        GenericDeclaration genericDeclaration = variable.getGenericDeclaration();
        if (genericDeclaration instanceof Class) {
            Class type = (Class) genericDeclaration;
            return (ClassOwner) ClassLookup.factory.kotlinClass(type);
        }
        boolean isConstructor = genericDeclaration instanceof Constructor;
        int found = 0;
        Object match = null;
        if (isConstructor) {
            Class declaringClass = ((Constructor) genericDeclaration).getDeclaringClass();
            ClassOwner owner = (ClassOwner) ClassLookup.factory.kotlinClass(declaringClass);
            Iterator iterator = owner.constructors().iterator();
            Object candidate = null;
            // Single-match search: a second match breaks out while match is still null, so
            // duplicates count as not found.
            while (true) {
                if (!iterator.hasNext()) {
                    if (found != 0) {
                        match = candidate;
                    }
                    break;
                }
                Object next = iterator.next();
                if (!Intrinsics.areEqual(Bridges.javaConstructorOf((CallableRef) next), genericDeclaration)) {
                    continue;
                }
                if (found != 0) {
                    break;
                }
                found = 1;
                candidate = next;
            }
            CallableRef constructor = (CallableRef) match;
            if (constructor == null) {
                throw new UnsupportedOperation("Constructor " + genericDeclaration + " is not found in " + owner + ":\n"
                        + CollectionUtils.joinToString(owner.constructors(), "\n", null, null, ReflectLambdas.describeConstructor, 30));
            }
            return constructor;
        }
        if (genericDeclaration instanceof Method) {
            Method method = (Method) genericDeclaration;
            if (Modifier.isStatic(method.getModifiers())) {
                Class declaringClass = method.getDeclaringClass();
                ClassOwner owner = (ClassOwner) ClassLookup.factory.kotlinClass(declaringClass);
                Iterator iterator = KotlinFns.staticFunctions(owner).iterator();
                Object candidate = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        if (found != 0) {
                            match = candidate;
                        }
                        break;
                    }
                    Object next = iterator.next();
                    if (!Intrinsics.areEqual(Bridges.javaMethodOf((CallableRef) next), genericDeclaration)) {
                        continue;
                    }
                    if (found != 0) {
                        break;
                    }
                    found = 1;
                    candidate = next;
                }
                CallableRef function = (CallableRef) match;
                if (function == null) {
                    throw new UnsupportedOperation("Method " + genericDeclaration + " is not found in " + owner + ":\n"
                            + CollectionUtils.joinToString(KotlinFns.staticFunctions(owner), "\n", null, null, ReflectLambdas.describeMethod, 30));
                }
                return function;
            }
            Failures.argumentError("Only static methods are supported for now: ", genericDeclaration);
            return null;
        }
        Errors.throwConcatenated("Unsupported container of a type parameter: ", genericDeclaration, " (", variable);
        return null;
    }

    /**
     * Returns serializer unchanged when its descriptor already accepts null; otherwise wraps it in
     * a NullableWrapper.
     */
    public static final Serializer nullable(Serializer serializer) {
        if (serializer.getDescriptor().isNullable()) {
            return serializer;
        }
        return new NullableWrapper(serializer);
    }

    // UTF-8 state for a truncated two-byte sequence, or -1 when malformed
    public static int incompleteStateOf(int first, int second) {
        // -12 is 0xF4, the highest UTF-8 lead byte, and -65 is 0xBF, the highest continuation
        // byte, so these signed comparisons check lead and continuation ranges. The state packs
        // the second byte above the first.
        if (first <= -12 && second <= -65) {
            return first ^ second << 8;
        }
        return -1;
    }

    // UTF-8 state for the bytes left between index and limit after a lead byte
    public static int incompleteStateAt(byte[] bytes, int index, int limit) {
        // index points just past the lead byte; zero to two bytes may follow before limit, and the
        // state packs lead, second and third into one int in the same way as incompleteStateOf.
        byte lead = bytes[index - 1];
        int remaining = limit - index;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    // Callers pass at most two trailing bytes; three or more would be a complete
                    // sequence, not a partial one.
                    throw new AssertionError();
                }
                byte second = bytes[index];
                byte third = bytes[index + 1];
                if (lead <= -12 && second <= -65 && third <= -65) {
                    return third << 16 ^ (second << 8 ^ lead);
                }
                return -1;
            }
            return incompleteStateOf(lead, bytes[index]);
        }
        // A lone lead above 0xF4 is malformed; otherwise the lead byte itself is the state.
        if (lead > -12) {
            return -1;
        }
        return lead;
    }

    /**
     * True for the static members an enum class gets: values() with no parameters, or valueOf
     * taking exactly one String.
     */
    public static final boolean isEnumValuesOrValueOf(Member member) {
        if (member instanceof Method) {
            Method method = (Method) member;
            if (method.getDeclaringClass().isEnum() && Modifier.isStatic(method.getModifiers())) {
                // A values method with parameters drops to the valueOf rule and fails it by name.
                if (!Intrinsics.areEqual(method.getName(), "values") || method.getParameterTypes().length != 0) {
                    if (!Intrinsics.areEqual(method.getName(), "valueOf")) {
                        return false;
                    }
                    Class[] parameterTypes = method.getParameterTypes();
                    if (!Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, String.class)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static final void ensureDescriptorKind(Json json, ElementDescriptor descriptor) {
        Intrinsics.areEqual(descriptor.getKind(), DescriptorKinds.specialKind);
    }

    // 0 when the range is complete UTF-8, -1 when malformed, else the state of a trailing partial sequence
    public static int partialUtf8State(byte[] bytes, int index, int limit) {
        // Skips the ASCII prefix: non-negative bytes are single-byte characters.
        for (; index < limit && bytes[index] >= 0; index++) {}
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte lead = bytes[index];
            if (lead < 0) {
                // Two-byte lead, below 0xE0. Leads below -62 (0xC2), stray continuation bytes
                // included, are malformed, which also rejects overlong forms.
                if (lead < -32) {
                    if (next >= limit) {
                        return lead;
                    }
                    if (lead >= -62) {
                        index += 2;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                } else if (lead < -16) {
                    if (next >= limit - 1) {
                        // Example: bytes 0x41, 0xE2, 0x82 with limit 3 skip 0x41, find the
                        // three-byte lead 0xE2 with one byte after it, and return the state packed
                        // from 0xE2 and 0x82.
                        return incompleteStateAt(bytes, next, limit);
                    }
                    int third = index + 2;
                    byte second = bytes[next];
                    if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                        index += 3;
                        if (bytes[third] <= -65) {
                            continue;
                        }
                    }
                } else {
                    // Four-byte lead. Fewer than three bytes after it is a partial sequence;
                    // otherwise a combined shift test of lead and second byte rejects out-of-range
                    // code points before the two remaining continuation bytes are checked.
                    if (next >= limit - 2) {
                        return incompleteStateAt(bytes, next, limit);
                    }
                    int third = index + 2;
                    int second = bytes[next];
                    if (second <= -65) {
                        second += 112;
                        if (second + (lead << 28) >> 30 == 0) {
                            int fourth = index + 3;
                            if (bytes[third] <= -65) {
                                index += 4;
                                if (bytes[fourth] <= -65) {
                                    continue;
                                }
                            }
                        }
                    }
                }
                // Any failed check in the branches above ends here as malformed.
                return -1;
            }
            index = next;
        }
        return 0;
    }

    /**
     * Derives a property name from an accessor name. Bit 4 of defaults enables removing the
     * prefix; bit 8 drops addPrefix. Special names, names that do not start with prefix or equal
     * it, and a prefix followed by a lower-case letter give null, so "island" with prefix "is" is
     * not an accessor.
     */
    public static Name propertyNameFromAccessor(Name methodName, String prefix, String addPrefix, int defaults) {
        int removePrefix = (defaults & 4) != 0 ? 1 : 0;
        if ((defaults & 8) != 0) {
            addPrefix = null;
        }
        if (!methodName.special) {
            String name = methodName.asString();
            if (StringMatchers.startsWith(name, false, prefix) && name.length() != prefix.length()) {
                char next = name.charAt(prefix.length());
                // the prefix must not be followed by a lower-case letter
                if ('a' > next || next >= '{') {
                    // With addPrefix the prefix is swapped: "setFoo" with prefix "set" and
                    // addPrefix "is" gives "isFoo".
                    if (addPrefix != null) {
                        return Name.identifier(addPrefix.concat(StringsKt.removePrefix(name, prefix)));
                    }
                    // Without removal, the accessor name itself is the property name.
                    if (removePrefix == 0) {
                        return methodName;
                    }
                    String stripped = StringsKt.removePrefix(name, prefix);
                    // The stripped name is decapitalized: a single leading capital is lowered,
                    // "Foo" to "foo", while a leading run of capitals is lowered up to the letter
                    // before the first non-capital, so "URLValue" becomes "urlValue" and an
                    // all-capital "URL" becomes "url".
                    if (stripped.length() != 0 && TextChecks.isUpperCaseAt(0, stripped)) {
                        if (stripped.length() != 1 && TextChecks.isUpperCaseAt(1, stripped)) {
                            Iterator iterator = new IntSpan(0, stripped.length() - 1, 1).iterator();
                            Object position;
                            do {
                                IntSpanIterator span = (IntSpanIterator) iterator;
                                if (!span.hasMore) {
                                    position = null;
                                    break;
                                }
                                position = span.next();
                            } while (TextChecks.isUpperCaseAt(((Number) position).intValue(), stripped));
                            Integer firstLower = (Integer) position;
                            if (firstLower != null) {
                                int end = firstLower.intValue() - 1;
                                // end is one before the first non-capital; in "URLValue" the first
                                // lower-case letter is at 4, so "URL" is lowered and "Value" kept.
                                stripped = TextChecks.toLowerAscii(stripped.substring(0, end)).concat(stripped.substring(end));
                            } else {
                                stripped = TextChecks.toLowerAscii(stripped);
                            }
                        } else if (stripped.length() != 0) {
                            char first = stripped.charAt(0);
                            if ('A' <= first && first < '[') {
                                stripped = Character.toLowerCase(first) + stripped.substring(1);
                            }
                        }
                    }
                    // A result that is not a valid identifier gives null.
                    if (Name.isValidIdentifier(stripped)) {
                        return Name.identifier(stripped);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets width, height and rotation of metadata from the first track whose mime type starts with
     * "image/". Rotation defaults to 0 when the track has none; 90 or 270 swap decoded width and
     * height, so a 4000 by 3000 decode with rotation 90 reports width 3000 and height 4000. No
     * image track leaves metadata unchanged; an extractor failure is logged and not rethrown.
     */
    public static void readHeifRotation(ImageMetadata metadata, MediaExtractor extractor) {
        try {
            int trackCount = extractor.getTrackCount();
            int rotation = 0;
            for (int track = 0; track < trackCount; track++) {
                MediaFormat trackFormat = extractor.getTrackFormat(track);
                String mime = trackFormat.getString("mime");
                if (mime != null && mime.startsWith("image/")) {
                    if (trackFormat.containsKey("rotation-degrees")) {
                        rotation = trackFormat.getInteger("rotation-degrees");
                    }
                    int first = metadata.decodedWidth;
                    int second = metadata.decodedHeight;
                    // For rotations other than 90 and 270 this swap is undone by the crosswise
                    // assignment below, keeping the decoded width and height.
                    if (rotation != 90 && rotation != 270) {
                        int swap = second;
                        second = first;
                        first = swap;
                    }
                    metadata.height = first;
                    metadata.width = second;
                    metadata.rotation = rotation;
                    return;
                }
            }
            return;
        } catch (Exception e) {
            Log.e("MediaMetadataReader", "Failed to decode HEIF image using MediaExtractor", e);
            return;
        }
    }

    /**
     * Calls the static GeneratedPluginRegistrant.registerWith(FlutterEngine) through reflection. A
     * failure to find or invoke it is logged and swallowed, so the engine keeps running without
     * the generated plugins.
     */
    public static void registerGeneratedPlugins(FlutterEngine engine) {
        try {
            Class[] parameterTypes = {FlutterEngine.class};
            GeneratedPluginRegistrant.class.getDeclaredMethod("registerWith", parameterTypes).invoke(null, engine);
            return;
        } catch (Exception e) {
            Log.e("GeneratedPluginsRegister",
                    "Tried to automatically register plugins with FlutterEngine (" + engine
                    + ") but could not find or invoke the GeneratedPluginRegistrant.");
            Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
            return;
        }
    }

    /**
     * From API 30 the platform call is used. Earlier versions edit the decor view's system UI
     * flags: fits clears the bits in mask 0x700, otherwise they are set, keeping all other flags.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsApi30.setDecorFitsSystemWindows(window, fits);
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(fits ? systemUiVisibility & ~0x700 : systemUiVisibility | 0x700);
    }

    /**
     * Builds a plain non-nullable type for a class descriptor from its own type constructor and
     * the given arguments.
     */
    public static final PlainType simpleTypeOf(TypeAttributes attributes, ClassDescriptor descriptor, List arguments) {
        TypeConstructorRef constructor = descriptor.typeConstructor();
        return simpleType(attributes, constructor, arguments, false);
    }

    /**
     * Builds a plain type for constructor. With no attributes, no arguments, not nullable and a
     * classifier present, the classifier's default type is reused. Otherwise a member scope is
     * chosen by classifier kind: a type parameter's default scope, a class's scope (substituted
     * with arguments when there are any, asking the module-aware refiner first), an error scope
     * for a type alias, or a combined scope of an intersection's supertypes.
     */
    public static PlainType simpleType(TypeAttributes attributes, TypeConstructorRef constructor, List arguments, boolean nullable) {
        if (attributes.isEmpty() && arguments.isEmpty() && !nullable && constructor.classifier() != null) {
            ClassifierDescriptor classifier = constructor.classifier();
            return classifier.defaultType();
        }
        ClassifierDescriptor classifier = constructor.classifier();
        MemberScope scope;
        if (classifier instanceof TypeParameterDescriptor) {
            scope = ((TypeParameterDescriptor) classifier).defaultType().memberScope();
        } else if (classifier instanceof ClassDescriptor) {
            ModuleSymbol module = DescriptorFns.moduleOf(classifier);
            Refiners.refinerFor(module);
            DefaultRefiner refiner = DefaultRefiner.instance;
            boolean empty = arguments.isEmpty();
            ClassDescriptor moduleAware = null;
            if (empty) {
                ClassDescriptor classSymbol = (ClassDescriptor) classifier;
                if (classSymbol instanceof ClassDescriptor) {
                    moduleAware = classSymbol;
                }
                if (moduleAware != null) {
                    scope = moduleAware.memberScopeFor(refiner);
                    if (scope == null) {
                        scope = classSymbol.memberScope();
                    }
                } else {
                    scope = classSymbol.memberScope();
                }
            } else {
                ClassDescriptor classSymbol = (ClassDescriptor) classifier;
                TypeSubstitution substitution = SubstitutionFactory.instance.create(constructor, arguments);
                if (classSymbol instanceof ClassDescriptor) {
                    moduleAware = classSymbol;
                }
                if (moduleAware != null) {
                    scope = moduleAware.substitutedScopeFor(substitution, refiner);
                    if (scope == null) {
                        scope = classSymbol.substitutedScope(substitution);
                    }
                } else {
                    scope = classSymbol.substitutedScope(substitution);
                }
            }
        } else if (classifier instanceof TypeAliasDescriptor) {
            String[] names = new String[1];
            names[0] = ((TypeAliasDescriptor) classifier).getName().rawName;
            scope = ErrorScopes.create(ErrorScopeKind.SCOPE_FOR_ABBREVIATION_TYPE, true, names);
        } else {
            // Any other classifier is accepted only when constructor is an intersection; otherwise
            // IllegalStateException.
            if (!(constructor instanceof IntersectionConstructor)) {
                throw new IllegalStateException("Unsupported classifier: " + classifier + " for constructor: " + constructor);
            }
            scope = TypeHelpers.intersectionScope("member scope for intersection type", ((IntersectionConstructor) constructor).supertypes);
        }
        // The refined factory carries the same four inputs as the type it belongs to.
        return typeWithScopeFactory(attributes, constructor, arguments, nullable, scope,
                new RefinedTypeFactory(attributes, constructor, arguments, nullable));
    }

    /**
     * Wraps a ready scope into a scoped type whose refined factory also captures the scope;
     * attributes, when present, are added by an AttributedType wrapper.
     */
    public static final PlainType typeWithScope(MemberScope scope, TypeAttributes attributes, TypeConstructorRef constructor, List arguments, boolean nullable) {
        ScopedType type = new ScopedType(constructor, arguments, nullable, scope,
                new RefinedTypeFactory(scope, attributes, constructor, arguments, nullable));
        if (attributes.isEmpty()) {
            return type;
        }
        return new AttributedType(type, attributes);
    }

    /**
     * Same as typeWithScope, except that the caller supplies the refined factory.
     */
    public static final PlainType typeWithScopeFactory(TypeAttributes attributes, TypeConstructorRef constructor, List arguments,
                                                       boolean nullable, MemberScope scope, Function1 refinedFactory) {
        ScopedType type = new ScopedType(constructor, arguments, nullable, scope, refinedFactory);
        if (attributes.isEmpty()) {
            return type;
        }
        return new AttributedType(type, attributes);
    }

    /**
     * Creates an inline descriptor named name whose element serializer is held by
     * InlineSerializerHolder.
     */
    public static final InlineDescriptor inlineDescriptor(String name, Serializer serializer) {
        return new InlineDescriptor(name, new InlineSerializerHolder(serializer));
    }

    /**
     * Returns normally only for a JsonEncoderRef; any other encoder raises IllegalStateException
     * naming its class.
     */
    public static final void checkJsonEncoder(EncoderRef encoder) {
        if (encoder instanceof JsonEncoderRef) {
            return;
        }
        StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
        Errors.throwIllegalState(Messages.appendClass(ClassLookup.factory, encoder.getClass(), builder));
    }

    /**
     * Debug text for a continuation: dispatched continuations use their own toString; others get
     * toString plus "@" and the identity hash in hex. If toString throws, the class name replaces
     * it, as in "SomeClass@1b6d3586".
     */
    public static final String toDebugString(Continuation continuation) {
        if (continuation instanceof DispatchedContinuationRef) {
            return continuation.toString();
        }
        Object result;
        try {
            result = continuation + "@" + hexIdentity(continuation);
        } catch (Throwable e) {
            // The failure is stored as a Result.Failure so exceptionOrNull below selects the
            // fallback text.
            result = new Result.Failure(e);
        }
        return (String) (Results.exceptionOrNull(result) != null
                ? continuation.getClass().getName() + "@" + hexIdentity(continuation) : result);
    }

    // type parameters of the class and of all its enclosing classes
    public static final List allTypeParameters(Class type) {
        // Generates the class, then its enclosing class and so on, and flattens each one's type
        // parameters, innermost class first.
        LazySequence classes = SequenceFns.generate(type, ReflectLambdas.enclosingClass);
        ReflectLambdas typeParameters = ReflectLambdas.classTypeParameters;
        return SequenceHelpers.toList(new FlatteningSeq(classes, typeParameters, TypeArgIterator.instance));
    }

    /**
     * Unless exact, pairs an array type with an upper type whose typed arguments are out-projected
     * and which is nullable unless nullability is NOT_NULL; for a String array with flexible
     * nullability the result spans from the invariant array to a nullable out-projected one. When
     * both come out equal, type is returned as is.
     */
    public static final AbstractType withArrayFlexibility(ReflectedType type, Type javaType, Nullability nullability, boolean exact) {
        AbstractType result = type;
        if (exact) {
            return type;
        }
        ClassifierBase classifier = type.classifier;
        Iterable arguments = type.arguments;
        ArrayList projections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arguments, 10));
        for (Projection projection : (Iterable<Projection>) arguments) {
            TypeRef argumentType = projection.type;
            // Star projections carry no type and are copied unchanged.
            if (argumentType != null) {
                projection = new Projection(argumentType, Variance.OUT);
            }
            projections.add(projection);
        }
        ReflectedType outType = newReflectedType(javaType, classifier, projections, nullability != Nullability.NOT_NULL);
        TypeComputation computation = new TypeComputation(javaType, 1);
        return !type.equals(outType) ? new FlexibleRef(type, outType, false, computation) : result;
    }

    /**
     * Casts decoder to JsonDecoderRef; any other decoder raises IllegalStateException naming its
     * class.
     */
    public static final JsonDecoderRef asJsonDecoder(DecoderRef decoder) {
        JsonDecoderRef jsonDecoder;
        if (decoder instanceof JsonDecoderRef) {
            jsonDecoder = (JsonDecoderRef) decoder;
        } else {
            jsonDecoder = null;
        }
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
        Errors.throwIllegalState(Messages.appendClass(ClassLookup.factory, decoder.getClass(), builder));
        return null;
    }

    /**
     * Maps a class descriptor to its owner through its runtime class; a descriptor without one
     * raises an internal error naming it.
     */
    public static final ClassOwner containerClassOf(ClassDescriptor container) {
        Class type = ClassFns.runtimeClassOf(container);
        ClassOwner owner = (ClassOwner) (type != null ? ClassLookup.factory.kotlinClass(type) : null);
        if (owner != null) {
            return owner;
        }
        Failures.internalError("Type parameter container is not resolved: ", container.describe());
        return null;
    }

    /**
     * Blocks the calling thread until task finishes and returns its outcome through resultOf.
     * Calls from the main thread, or from a looper thread carrying the reserved handler name, are
     * rejected with IllegalStateException. A null task fails the precondition, and a task already
     * complete returns at once without registering listeners.
     */
    public static Object await(PendingTask task) throws InterruptedException, ExecutionException {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Looper looper = Looper.myLooper();
            if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
                Errors.throwIllegalState("Must not be called on GoogleApiHandler thread.");
                return null;
            }
            Preconditions.checkNotNull("Task must not be null", task);
            if (task.isComplete()) {
                return resultOf(task);
            }
            // The listener is registered for success, failure and cancellation on an immediate
            // executor, so it runs on the thread that finishes the task and releases the latch
            // this thread waits on.
            LatchListener listener = new LatchListener(20, (byte) 0);
            ImmediateExecutor executor = TaskExecutors.immediate;
            task.addSuccessListener(executor, listener);
            task.addFailureListener(executor, listener);
            CancelListenerEntry entry = new CancelListenerEntry(executor, listener);
            task.listenerQueue.add(entry);
            task.notifyListeners();
            ((CountDownLatch) listener.latch).await();
            return resultOf(task);
        }
        Errors.throwIllegalState("Must not be called on the main application thread");
        return null;
    }

    /**
     * Converts a reflection Type to a type reference. Bits of defaults replace arguments: 2 sets
     * FLEXIBLE nullability, 4 clears exact, 8 clears starArguments and 0x10 sets COMMON usage; so
     * 30 resets all four, while 20 clears exact and sets COMMON but keeps nullability and
     * starArguments. map resolves type variables to parameters already created. Unless exact, the
     * result is combined with its Java-mapped form and given the requested nullability.
     */
    public static TypeRef toKType(Type type, Map map, Nullability nullability, boolean exact, boolean starArguments,
                                  TypeUsage usage, int defaults) {
        ReflectLambdas typeArguments = ReflectLambdas.actualTypeArguments;
        ReflectLambdas ownerType = ReflectLambdas.ownerParameterizedType;
        Nullability flexible = Nullability.FLEXIBLE;
        Nullability effectiveNullability;
        if ((defaults & 2) != 0) {
            effectiveNullability = flexible;
        } else {
            effectiveNullability = nullability;
        }
        if ((defaults & 4) != 0) {
            exact = false;
        }
        if ((defaults & 8) != 0) {
            starArguments = false;
        }
        TypeUsage effectiveUsage;
        if ((defaults & 0x10) != 0) {
            effectiveUsage = TypeUsage.COMMON;
        } else {
            effectiveUsage = usage;
        }
        // void maps to the Unit type.
        if (type.equals(void.class)) {
            return StandardTypes.unitType;
        }
        boolean isClass = type instanceof Class;
        Projection componentProjection = null;
        ReflectedType result;
        if (isClass) {
            Class rawClass = (Class) type;
            // A raw use of a generic class: each type parameter is filled from a bound to give the
            // lower type, and the upper type uses star projections and is nullable.
            if (!allTypeParameters(rawClass).isEmpty() && !starArguments) {
                ClassRef classRef;
                // With exact, Class itself is represented by ClassRef.
                if (exact && Intrinsics.areEqual(rawClass, Class.class)) {
                    classRef = ClassLookup.factory.kotlinClass(ClassRef.class);
                } else {
                    classRef = ClassLookup.factory.kotlinClass(rawClass);
                }
                Iterable variables = allTypeParameters(rawClass);
                ArrayList arguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(variables, 10));
                int index = 0;
                for (Object variable : variables) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // The bound is the first declared bound of the last variable in the sequence
                    // that firstTypeVariableBound generates from this variable.
                    Type[] bounds = ((TypeVariable) SequenceFns.last(SequenceFns.generate((TypeVariable) variable,
                            ReflectLambdas.firstTypeVariableBound))).getBounds();
                    Type bound = (Type) ArraysKt.first(bounds);
                    Nullability argumentNullability = Nullability.NOT_NULL;
                    // Argument nullability stays NOT_NULL when exact. Otherwise it is FLEXIBLE
                    // when the Java canonical name equals the class's qualified name; when they
                    // differ it is NULLABLE if the parameter's type is not a subtype of the any
                    // type, and NOT_NULL if it is.
                    if (!exact) {
                        if (!Intrinsics.areEqual(JvmFns.javaClass(classRef).getCanonicalName(), classRef.qualifiedName())) {
                            if (!JvmFns.isSubtypeOf(TypeHelpers.createType((ClassifierBase) TypeHelpers.typeParametersOf(classRef).get(index), null, false, 7),
                                    StandardTypes.anyType)) {
                                argumentNullability = Nullability.NULLABLE;
                            }
                        } else {
                            argumentNullability = flexible;
                        }
                    }
                    // Recurses with defaults 20, clearing exact and using COMMON usage while
                    // keeping the chosen nullability and starArguments true, so generic classes
                    // inside the bound get star projections.
                    arguments.add(Projections.invariant(toKType(bound, map, argumentNullability, false, true, null, 20)));
                    index = nextIndex;
                }
                ReflectedType generic = newReflectedType(rawClass, classRef, arguments, false);
                AbstractType lower = generic;
                AbstractType mapped = withJavaMapping(generic, rawClass);
                if (mapped != null) {
                    lower = mapped;
                }
                Iterable starVariables = allTypeParameters(rawClass);
                ArrayList stars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(starVariables, 10));
                for (TypeVariable variable : (Iterable<TypeVariable>) starVariables) {
                    stars.add(Projection.star);
                }
                ReflectedType upper = newReflectedType(rawClass, classRef, stars, true);
                ClassTypeComputation computation = new ClassTypeComputation(6, rawClass);
                // Equal bounds collapse to the lower type; otherwise a raw flexible type pairs
                // them.
                return !lower.equals(upper) ? new FlexibleRef(lower, upper, true, computation) : lower;
            }
            // Arrays of reference types carry one projection for the component; primitive arrays
            // carry none.
            if (rawClass.isArray()) {
                if (!rawClass.getComponentType().isPrimitive()) {
                    Class componentType = rawClass.getComponentType();
                    componentProjection = toProjection(componentType, map, exact);
                }
                return withArrayFlexibility(newReflectedType(type, ClassLookup.factory.kotlinClass(rawClass),
                        CollectionsKt.listOfNotNull(componentProjection), false), type, effectiveNullability, exact);
            }
            // A non-generic class, or any class when starArguments is set, gets one star per type
            // parameter.
            ClassRef classRef = ClassLookup.factory.kotlinClass(rawClass);
            Iterable variables = allTypeParameters(rawClass);
            ArrayList stars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(variables, 10));
            for (TypeVariable variable : (Iterable<TypeVariable>) variables) {
                stars.add(Projection.star);
            }
            result = newReflectedType(type, classRef, stars, false);
        } else {
            if (type instanceof GenericArrayType) {
                Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
                Projection component = toProjection(genericComponentType, map, exact);
                TypeRef componentType = component.type;
                // The array class comes from the erased component type, so a generic array of
                // List<String> uses the List array class.
                Class arrayClass = ClassFns.arrayClassOf(JvmFns.javaClass(KotlinFns.erasureOf(componentType)));
                return withArrayFlexibility(newReflectedType(type, ClassLookup.factory.kotlinClass(arrayClass),
                        CollectionsKt.listOf(component), false), type, effectiveNullability, exact);
            }
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) type;
                Class rawClass = (Class) parameterized.getRawType();
                ClassRef classRef = exact && Intrinsics.areEqual(rawClass, Class.class)
                        ? ClassLookup.factory.kotlinClass(ClassRef.class) : ClassLookup.factory.kotlinClass(rawClass);
                ArrayList arguments;
                // Type arguments of the type and of its owner types are flattened together;
                // starArguments turns every one of them into a star.
                if (starArguments) {
                    LazySequence owners = SequenceFns.generate(parameterized, ownerType);
                    Iterable typeArgs = SequenceHelpers.toList(new FlatteningSeq(owners, typeArguments, TypeArgIterator.instance));
                    arguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(typeArgs, 10));
                    for (Type argument : (Iterable<Type>) typeArgs) {
                        arguments.add(Projection.star);
                    }
                } else {
                    LazySequence owners = SequenceFns.generate(parameterized, ownerType);
                    Iterable typeArgs = SequenceHelpers.toList(new FlatteningSeq(owners, typeArguments, TypeArgIterator.instance));
                    arguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(typeArgs, 10));
                    for (Type argument : (Iterable<Type>) typeArgs) {
                        arguments.add(toProjection(argument, map, exact));
                    }
                }
                result = newReflectedType(type, classRef, arguments, false);
            } else {
                // Wildcards are handled by toProjection, so one reaching here is rejected; any
                // other Type subclass is unsupported.
                if (!(type instanceof TypeVariable)) {
                    if (!(type instanceof WildcardType)) {
                        throw new UnsupportedOperation("Type is not supported: " + type + " (" + String.valueOf(type.getClass()) + ")");
                    }
                    Failures.stateError("Wildcard type is not possible here: ", type);
                    return null;
                }
                TypeVariable variable = (TypeVariable) type;
                // A variable not in map is looked up by name among its owner's type parameters;
                // zero or several matches throw UnsupportedOperation.
                TypeParamRef parameter = (TypeParamRef) map.get(variable);
                if (parameter == null) {
                    Iterator iterator = ownerOfTypeVariable(variable).getTypeParameters().iterator();
                    Object match = null;
                    int found = 0;
                    while (true) {
                        if (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (!Intrinsics.areEqual(((TypeParamRef) next).name(), variable.getName())) {
                                continue;
                            }
                            if (found == 0) {
                                match = next;
                                found = 1;
                                continue;
                            }
                            match = null;
                        } else if (found == 0) {
                            match = null;
                        }
                        parameter = (TypeParamRef) match;
                        if (parameter == null) {
                            throw new UnsupportedOperation("Type parameter " + variable.getName() + " is not found in " + ownerOfTypeVariable(variable));
                        }
                        break;
                    }
                }
                result = newReflectedType(type, parameter, CollectionsKt.emptyList(), false);
            }
        }
        // Unless exact, a class with a Java-mapped form yields a flexible type from the mapped
        // form to the plain one. The pairing is skipped for SUPERTYPE usage, and for a single "?
        // super" argument on a class whose one parameter is out-variant; then the mapped form
        // alone is kept when present, else the plain result.
        if (!exact) {
            ReflectedType mapped = withJavaMapping(result, type);
            AbstractType resolved = mapped;
            done: {
                keepMapped: {
                    if (effectiveUsage != TypeUsage.SUPERTYPE) {
                        if (type instanceof ParameterizedType) {
                            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                            Type argument = (Type) ArraysKt.singleOrNull(actualTypeArguments);
                            if (argument instanceof WildcardType && ((WildcardType) argument).getLowerBounds().length == 1
                                    && resolved != null) {
                                ClassifierBase classifier = mapped.classifier;
                                if (((TypeParamRef) CollectionsKt.single(((ClassRef) classifier).getTypeParameters())).variance() == Variance.OUT) {
                                    break keepMapped;
                                }
                            }
                        }
                        if (resolved != null) {
                            TypeComputation computation = new TypeComputation(type, 0);
                            if (resolved.equals(result)) {
                                break done;
                            }
                            resolved = new FlexibleRef(resolved, result, false, computation);
                            break done;
                        }
                        resolved = result;
                        break done;
                    }
                }
                if (resolved == null) {
                    resolved = result;
                }
            }
            // Ordinal 0 returns the type as built and ordinal 1 makes it nullable. Ordinal 2 turns
            // non-primitive types into a flexible pair from the lower bound to a nullable upper
            // bound; primitive classes skip this and return the unmapped result.
            int ordinal = effectiveNullability.ordinal();
            if (ordinal == 0) {
                return resolved;
            }
            if (ordinal == 1) {
                return resolved.withNullability(true);
            }
            if (ordinal != 2) {
                Failures.noBranch();
                return null;
            }
            if (!isClass || !((Class) type).isPrimitive()) {
                AbstractType lowerBound = resolved.lowerIfFlexible();
                if (lowerBound == null) {
                    lowerBound = resolved;
                }
                AbstractType upperBound = resolved.upperIfFlexible();
                AbstractType nullableUpper = (upperBound != null ? upperBound : resolved).withNullability(true);
                TypeComputation computation = new TypeComputation(type, 2);
                if (lowerBound.equals(nullableUpper)) {
                    return lowerBound;
                }
                return new FlexibleRef(lowerBound, nullableUpper, false, computation);
            }
        }
        return result;
    }

    /**
     * Creates one type parameter per variable, then fills their upper bounds in a second pass. The
     * two passes let a bound refer to any parameter of the same list, as in <T extends
     * Comparable<T>>, because map already holds every parameter when bounds are converted.
     */
    public static final List createTypeParameters(TypeVariable[] variables, TypeParameterOwner owner) {
        int capacity;
        // The LinkedHashMap keeps declaration order, which the returned list follows; its capacity
        // is at least 16.
        LinkedHashMap map = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(variables.length)) < 16 ? 16 : capacity);
        for (TypeVariable variable : variables) {
            OwnerImpl ownerImpl;
            if (owner instanceof OwnerImpl) {
                ownerImpl = (OwnerImpl) owner;
            } else {
                ownerImpl = null;
            }
            TypeParameterOwner resolvedOwner;
            // An OwnerImpl is replaced by its resolved owner when resolveOwner gives one;
            // otherwise owner is used as given.
            if (ownerImpl == null || (resolvedOwner = KotlinFns.resolveOwner(ownerImpl)) == null) {
                resolvedOwner = owner;
            }
            map.put(variable, new TypeParamImpl(null, resolvedOwner, Objects.requireNonNull(variable.getName()), Variance.INVARIANT));
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            TypeVariable key = (TypeVariable) entry.getKey();
            TypeParamImpl value = (TypeParamImpl) entry.getValue();
            Type[] bounds = key.getBounds();
            ArrayList list = new ArrayList<>(bounds.length);
            for (Type bound : bounds) {
                // Defaults 30 resets nullability to FLEXIBLE, exact to false, starArguments to
                // false and usage to COMMON.
                list.add(toKType(bound, map, null, false, false, null, 30));
            }
            value.upperBounds = list;
        }
        return CollectionsKt.toList(map.values());
    }

    /**
     * Runs callable on executor and returns the task at once; the task and callable are handed
     * together to TaskRunnable. A null executor fails the precondition.
     */
    public static PendingTask callAsync(Executor executor, Callable callable) {
        Preconditions.checkNotNull("Executor must not be null", executor);
        PendingTask task = new PendingTask();
        executor.execute(new TaskRunnable(15, task, callable, false));
        return task;
    }

    /**
     * Converts a type argument to a projection. A non-wildcard becomes invariant; "? super X"
     * becomes IN X; "?" and "? extends Object" become a star; "? extends X" becomes OUT X. A
     * wildcard with more than one upper or lower bound is rejected through Failures.stateError.
     */
    public static final Projection toProjection(Type type, Map map, boolean exact) {
        if (!(type instanceof WildcardType)) {
            // Defaults 26 resets nullability to FLEXIBLE, starArguments to false and usage to
            // COMMON but keeps exact.
            return Projections.invariant(toKType(type, map, null, exact, false, null, 26));
        }
        WildcardType wildcard = (WildcardType) type;
        Type[] upperBounds = wildcard.getUpperBounds();
        Type[] lowerBounds = wildcard.getLowerBounds();
        if (upperBounds.length <= 1 && lowerBounds.length <= 1) {
            // The lower bound is checked first, since "? super X" also reports Object as its upper
            // bound.
            if (lowerBounds.length == 1) {
                Object bound = ArraysKt.single(lowerBounds);
                TypeRef boundType = toKType((Type) bound, map, null, exact, false, null, 26);
                return new Projection(boundType, Variance.IN);
            }
            if (upperBounds.length == 1) {
                if (Intrinsics.areEqual(ArraysKt.single(upperBounds), Object.class)) {
                    return Projection.star;
                }
                Object bound = ArraysKt.single(upperBounds);
                TypeRef boundType = toKType((Type) bound, map, null, exact, false, null, 26);
                return new Projection(boundType, Variance.OUT);
            }
            return Projection.star;
        }
        Failures.stateError("Wildcard types with many bounds are not supported: ", type);
        return null;
    }

    /**
     * With no cause, flushAndClose is started as a coroutine on its intercepted continuation
     * without waiting for it; a failure while starting is passed to ErrorFns.propagate with
     * noCallback. With a cause, the channel is cancelled with it instead.
     */
    public static final void closeChannel(WriteChannel channel, Throwable cause) {
        if (cause == null) {
            FunctionRef flushAndClose = new FunctionRef(1, channel, WriteChannel.class, "flushAndClose",
                    "flushAndClose(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 0);
            NoCallback completion = Closer.noCallback;
            try {
                Resumes.resumeWith(KotlinFns.intercepted(new SuspendRunner(flushAndClose)), Unit.INSTANCE);
                return;
            } catch (Throwable e) {
                ErrorFns.propagate(completion, e);
                throw null;
            }
        }
        ((ByteChannel) channel).cancel(cause);
    }

    /**
     * Copies all bytes into the channel's write buffer, then flushes; returns the suspension
     * marker when the flush suspends, Unit otherwise.
     */
    public static Object writeFully(WriteChannel channel, byte[] bytes, Continuation continuation) {
        int length = bytes.length;
        ByteChannel byteChannel = (ByteChannel) channel;
        byteChannel.writeBuffer().write(bytes, length);
        Object result = KotlinFns.flushChannel(byteChannel, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Starts block as a coroutine writing into a fresh ByteChannel and returns a WriterJob
     * wrapping both. Bit 1 of defaults replaces context with the empty context. The completion
     * handler is given the channel, so it acts on that channel when the job ends.
     */
    public static WriterJob launchWriter(ScopeProvider scope, CoroutineContext context, SuspendBlock block, int defaults) {
        if ((defaults & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }
        ByteChannel channel = new ByteChannel();
        Job job = Bridges.launch(scope, context, new WriterBody(block, channel, null), 2);
        job.onCompletion(new CompletionHandler(2, channel));
        return new WriterJob(channel, 19, job);
    }

    /**
     * Adds items to target as an ordered set. Empty items return target unchanged, even when null;
     * a null target returns items itself; a LinkedHashSet target is changed in place; any other
     * target is copied into a new LinkedHashSet. Example: a list [a, b] with items [b, c] gives
     * {a, b, c}.
     */
    public static final Collection unionInto(Collection target, Collection items) {
        if (items.isEmpty()) {
            return target;
        }
        if (target == null) {
            return items;
        }
        if (target instanceof LinkedHashSet) {
            ((LinkedHashSet) target).addAll(items);
            return target;
        }
        AbstractCollection union = new LinkedHashSet<>(target);
        union.addAll(items);
        return union;
    }

    /**
     * Unwraps a finished task: its result on success, CancellationException when canceled, else
     * ExecutionException wrapping the task's exception.
     */
    public static Object resultOf(PendingTask task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Combines scopes into one: empty scopes are dropped and nested chains are spliced in. No
     * scope left gives the empty scope, one gives that scope itself, and more give a new chain
     * named debugName.
     */
    public static MemberScope chainScopes(String debugName, List scopes) {
        ScopeList list = new ScopeList();
        Iterator iterator = scopes.iterator();
        EmptyScope empty;
        while (true) {
            boolean hasNext = iterator.hasNext();
            empty = EmptyScope.instance;
            if (!hasNext) {
                break;
            }
            MemberScope scope = (MemberScope) iterator.next();
            if (scope != empty) {
                // nested chains are flattened into this one
                if (scope instanceof ChainedScope) {
                    CollectionsKt.addAll(list, ((ChainedScope) scope).scopes);
                    continue;
                }
                list.add(scope);
            }
        }
        int count = list.count;
        if (count != 0) {
            if (count != 1) {
                return new ChainedScope(debugName, (MemberScope[]) list.toArray(new MemberScope[0]));
            }
            return (MemberScope) list.get(0);
        }
        return empty;
    }

    /**
     * Throws NullPointerException naming the first null among the first count items, e.g. "at
     * index 3"; entries beyond count are not checked.
     */
    public static void checkElementsNotNull(int count, Object[] items) {
        for (int i = 0; i < count; i++) {
            if (items[i] == null) {
                // 9 is the length of "at index ", so the builder holds the message without
                // growing.
                int capacity = String.valueOf(i).length() + 9;
                String message = new StringBuilder(capacity).append("at index ").append(i).toString();
                throw new NullPointerException(message);
            }
        }
    }

    /**
     * Reads class metadata from the class's annotations into a HeaderReader and builds a header
     * from it. The result is null when no kind or no version was found, or when a compatible
     * class, file facade or multifile part lacks its data.
     */
    public static KotlinClassRef readKotlinClass(Class type) {
        HeaderReader reader = new HeaderReader();
        // Fields are reset before the scan because the visitors fill them from annotation
        // arguments.
        reader.versionArray = null;
        reader.extraString = null;
        int compatible = 0;
        reader.extraInt = 0;
        reader.data = null;
        reader.strings = null;
        reader.incompatibleData = null;
        reader.kind = null;
        Annotation[] declaredAnnotations = type.getDeclaredAnnotations();
        for (Annotation annotation : declaredAnnotations) {
            Class annotationType = JvmFns.javaClass(JvmFns.annotationClass(annotation));
            ClassIdentifier classId = ClassIds.of(annotationType);
            AnnotationVisitor visitor;
            // The metadata annotation is visited whenever present; an older kind annotation is
            // used only when old metadata is not ignored and no kind was set yet, so the first
            // such kind wins.
            if (classId.fqName().equals(AnnotationNames.metadata)) {
                visitor = new MetadataArgVisitor(14, reader);
            } else if (!HeaderReader.ignoreOldMetadata && reader.kind == null) {
                HeaderKind kind = (HeaderKind) HeaderReader.kindsByClassId.get(classId);
                if (kind != null) {
                    reader.kind = kind;
                    visitor = new KindArgVisitor(14, reader);
                } else {
                    visitor = null;
                }
            } else {
                visitor = null;
            }
            if (visitor != null) {
                ErrorFns.visitAnnotation(visitor, annotation, annotationType);
            }
        }
        BinaryVersion current = MetadataVersionRef.instance;
        ClassHeader header;
        build: {
            if (reader.kind != null && reader.versionArray != null) {
                int[] versionArray = reader.versionArray;
                // Bit 8 of the extra int marks strict version semantics.
                boolean strict = (reader.extraInt & 8) != 0;
                MetadataVersionRef version = new MetadataVersionRef(versionArray, strict);
                BinaryVersion expected;
                // A strict version is checked against the current version, a non-strict one
                // against instanceNext; the limit is the larger of the current version and the
                // chosen one.
                if (version.strict) {
                    expected = current;
                } else {
                    expected = MetadataVersionRef.instanceNext;
                }
                int expectedMajor = expected.major;
                int currentMajor = current.major;
                if (expectedMajor > currentMajor || expectedMajor >= currentMajor && expected.minor > current.minor) {
                    current = expected;
                }
                int minor = version.minor;
                int major = version.major;
                // Version 1.0 and any major 0 version stay incompatible. Otherwise the version is
                // compatible unless its major exceeds the limit's, or the majors are equal and its
                // minor is higher; the xor turns the newer flag into the compatible flag.
                if ((major != 1 || minor != 0) && major != 0) {
                    int limitMajor = current.major;
                    if (major > limitMajor || major >= limitMajor && minor > current.minor) {
                        compatible = 1;
                    }
                    compatible ^= 1;
                }
                // Incompatible metadata is moved to incompatibleData and data is cleared, so the
                // header still builds but carries no readable data.
                if (compatible == 0) {
                    reader.incompatibleData = reader.data;
                    reader.data = null;
                } else {
                    HeaderKind kind = reader.kind;
                    // For these kinds, compatible metadata without data gives no header.
                    if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART)
                            && reader.data == null) {
                        header = null;
                        break build;
                    }
                }
                HeaderKind kind = reader.kind;
                String[] data = reader.data;
                String[] incompatibleData = reader.incompatibleData;
                String[] strings = reader.strings;
                String extraString = reader.extraString;
                int extraInt = reader.extraInt;
                header = new ClassHeader(kind, version, data, incompatibleData, strings, extraString, extraInt);
            } else {
                header = null;
            }
        }
        if (header == null) {
            return null;
        }
        return new KotlinClassRef(type, header);
    }

    /**
     * Wraps a classifier and arguments into a reflected type with no annotations; the computation
     * holds the Java type it came from.
     */
    public static ReflectedType newReflectedType(Type type, ClassifierBase classifier, List arguments, boolean nullable) {
        TypeComputation computation = new TypeComputation(type, 3);
        List annotations = CollectionsKt.emptyList();
        return new ReflectedType(classifier, arguments, nullable, annotations, null, false, false, false, null, computation);
    }

    /**
     * For a class with a Java-mapped counterpart, returns a copy of type with the matching
     * mutability flag; other classifiers, type parameters included, give null.
     */
    public static final ReflectedType withJavaMapping(ReflectedType type, Type javaType) {
        ClassifierBase classifier = type.classifier;
        ClassRef classRef;
        if (classifier instanceof ClassRef) {
            classRef = (ClassRef) classifier;
        } else {
            classRef = null;
        }
        if (classRef != null) {
            String qualifiedName = classRef.qualifiedName();
            MappedClassId mapped = ClassMappings.mapToJava(qualifiedName != null ? new FqNameRef(qualifiedName) : null);
            if (mapped != null) {
                ClassifierBase sameClassifier = type.classifier;
                List arguments = type.arguments;
                boolean nullable = type.nullable;
                MutabilityRef mutability = KotlinFns.mutabilityMapping(mapped, classRef);
                TypeComputation computation = new TypeComputation(javaType, 3);
                List annotations = CollectionsKt.emptyList();
                return new ReflectedType(sameClassifier, arguments, nullable, annotations, null, false, false, false, mutability, computation);
            }
        }
        return null;
    }

    /**
     * Builds a flexible type from lower to upper. When TypeSystemFlags.enabled, both must be
     * MixedType and their inner plain types are paired, raw pairs being checked by RawTypeChecker;
     * otherwise equal bounds collapse to lower.
     */
    public static final AbstractType flexibleType(TypeRef lower, TypeRef upper, boolean raw) {
        if (TypeSystemFlags.enabled) {
            TypeBase lowerInner = ((MixedType) lower).inner;
            PlainType lowerType = (PlainType) lowerInner;
            TypeBase upperInner = ((MixedType) upper).inner;
            PlainType upperType = (PlainType) upperInner;
            ResolvedType unwrapped;
            if (raw) {
                unwrapped = new RawFlexible(lowerType, upperType, 0);
                RawTypeChecker.instance.check(lowerType, upperType);
            } else {
                unwrapped = flexibleOf(lowerType, upperType);
            }
            return new MixedType(unwrapped, null, false);
        }
        AbstractType lowerBound = (AbstractType) lower;
        AbstractType upperBound = (AbstractType) upper;
        if (lowerBound.equals(upperBound)) {
            return lowerBound;
        }
        return new FlexibleRef(lowerBound, upperBound, raw, null);
    }

    /**
     * Equal bounds collapse to lower; otherwise a FlexiblePair holds both.
     */
    public static final ResolvedType flexibleOf(PlainType lower, PlainType upper) {
        if (lower.equals(upper)) {
            return lower;
        }
        return new FlexiblePair(lower, upper);
    }

    /**
     * Returns a task already failed with e, for callers that need a task rather than a thrown
     * exception.
     */
    public static PendingTask failedTask(Exception e) {
        PendingTask task = new PendingTask();
        task.setException(e);
        return task;
    }

    /**
     * Returns a task already completed with result.
     */
    public static PendingTask completedTask(Object result) {
        PendingTask task = new PendingTask();
        task.setResult(result);
        return task;
    }

    /**
     * runBlocking: runs block on the calling thread until it completes and returns its job, whose
     * value is the block's result; a failure is rethrown. Bit 1 of defaults drops dispatcher.
     */
    public static JobImpl runBlocking(CoroutineContext context, CoroutineDispatcher dispatcher, CoroutineBase block, int defaults)
            throws InterruptedException {
        // The context gets the dispatcher only when bit 1 is clear and dispatcher is non-null.
        // join blocks until the block finishes; a stored failure is then rethrown unchanged
        // through sneakyThrow, checked exceptions included.
        JobImpl job = new JobImpl((defaults & 1) != 0 || dispatcher == null ? context : context.plus(dispatcher));
        job.start(block);
        job.join();
        if (job.failure != null) {
            throw sneakyThrow(job.failure);
        }
        return job;
    }

    /**
     * Uses the identity hash rather than hashCode, so an overridden hashCode neither changes the
     * text nor runs here.
     */
    public static final String hexIdentity(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }

    /**
     * Throws thrown as it is: the cast to T is erased, so checked exceptions pass without being
     * declared. The RuntimeException return type lets callers write "throw sneakyThrow(e)" to end
     * a path; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
