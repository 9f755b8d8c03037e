/*
 * Two read-only GET calls against one base URL, both sent by HttpRequester.sendRequest with the
 * same single header and a purpose label. errorFor maps each response status to a short code.
 * verifyKey returns that code, while fetchPrices throws it as an ApiException and otherwise
 * returns the body unparsed.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;

/**
 * CoinMarketCap Pro API calls, made through the allow-listed {@link HttpRequester} (and so logged
 * in the egress log) with the key in the X-CMC_PRO_API_KEY header.
 */
public abstract class CoinMarketCapClient {
    private static final String BASE = "https://pro-api.coinmarketcap.com";

    /** Checks the key with /v1/key/info: null when it is accepted, else the error code. */
    public static String verifyKey(Context context, String key) throws IOException, JSONException, BlockedRequestException {
        HttpResponse response = HttpRequester.sendRequest(context, "GET", BASE + "/v1/key/info", "key check",
                headers(key), null, 32);
        return errorFor(response.status);
    }

    /** The latest listings (top 100, in euros) as the API's JSON text. */
    public static String fetchPrices(Context context, String key) throws IOException, JSONException, BlockedRequestException, ApiException {
        HttpResponse response = HttpRequester.sendRequest(context, "GET",
                BASE + "/v1/cryptocurrency/listings/latest?start=1&limit=100&convert=EUR", "prices",
                headers(key), null, 32);
        String error = errorFor(response.status);
        if (error != null) {
            throw new ApiException(error);
        }
        return response.body;
    }

    private static Map<String, String> headers(String key) {
        // Only the key header is set here; no Accept or other headers are added.
        return Collections.singletonMap("X-CMC_PRO_API_KEY", key);
    }

    /** The status names the e-boekhouden calls use too: 401 auth, 402 payment, 403 plan, 429 limit, 5xx server. */
    private static String errorFor(int status) {
        // Checked first, so any 2xx status, such as 204, counts as success.
        if (200 <= status && status < 300) {
            return null;
        } else if (status == HttpURLConnection.HTTP_BAD_REQUEST) {
            return "request";
        } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return "auth";
        } else if (status == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
            return "payment";
        } else if (status == HttpURLConnection.HTTP_FORBIDDEN) {
            return "plan";
        } else if (status == 429) {
            return "limit";
        } else if (500 <= status && status < 600) {
            return "server";
        }
        // Any other status keeps its number: 404 becomes "http_404" and 302 becomes "http_302".
        return "http_" + status;
    }
}
