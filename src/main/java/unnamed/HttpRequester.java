/*
 * Sends HTTP requests only when the scheme, host, method and path all match a fixed table of
 * rules, and records each attempt as a JSON log entry. sendRequest parses the URL, looks up the
 * host's rules and opens a connection only on the first method and path match. It writes an
 * optional JSON body, reads the response or error text and logs the status. It then returns both,
 * and disconnects in every case. Every other request falls through to a single blocked path, which
 * logs it and throws.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

/**
 * Network gateway. Every call must use https and is allow-listed by host,
 * method AND path; the log records metadata only. Anything off-list is blocked,
 * logged, and never leaves the device.
 */
public final class HttpRequester {

    /**
     * Maps each allowed host to a list of pairs, each a method name and a path pattern. A host
     * with no entry has no allowed calls.
     */
    public static final Map<String, List<ChannelSpec>> hostRules;

    static {
        hostRules = MapUtils.mapOf(new ChannelSpec[] {
            new ChannelSpec("pro-api.coinmarketcap.com",
                CollectionsKt.listOf(new ChannelSpec("GET",
                        new Regex("^/v1/(cryptocurrency/listings/latest|key/info)$")))),
            new ChannelSpec("api.e-boekhouden.nl",
                CollectionsKt.listOf(new ChannelSpec[] {
                    new ChannelSpec("POST", new Regex("^/v1/session$")),
                    new ChannelSpec("DELETE", new Regex("^/v1/session$")),
                    new ChannelSpec("GET", new Regex("^/v1/(invoice|relation|mutation|mutation/invoice/outstanding)$"))}))});
    }

    /**
     * Builds one entry from a timestamp in epoch milliseconds and the given fields, and hands it
     * to the preferences store as a one-element list. No headers or bodies go into the entry.
     */
    public static void logRequest(Context context, String host, String method, String kind, int statusCode, int bytes) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put("at", System.currentTimeMillis());
        entry.put("host", host);
        entry.put("method", method);
        entry.put("kind", kind);
        entry.put("status", statusCode);
        entry.put("bytes", bytes);
        AppPrefs.saveEgressLog(context, CollectionsKt.listOf(entry.toString()));
    }

    /**
     * The defaults mask uses bit 0x10 for empty headers and bit 0x20 for no body. For example, a
     * mask of 0x30 replaces both arguments, whatever the caller passed.
     */
    public static HttpResponse sendRequest(Context context,
                                           String method,
                                           String urlString,
                                           String kind,
                                           Map<String, String> headers,
                                           String body, int defaultsMask) throws IOException, JSONException,
                                                        BlockedRequestException {
        // Bits of the mask select the default value for omitted arguments.
        if ((defaultsMask & 0x10) != 0) {
            headers = MapsKt.emptyMap();
        }
        if ((defaultsMask & 0x20) != 0) {
            body = null;
        }
        URL url = new URL(urlString);
        // Any scheme other than https, such as plain http, skips the whole allow-list and goes
        // straight to the blocked path.
        if (Intrinsics.areEqual(url.getProtocol(), "https")) {
            String host = url.getHost();
            // The path excludes the query string. For example, /v1/key/info?x=1 has the path
            // /v1/key/info, which matches its pattern.
            String path = url.getPath();
            List<ChannelSpec> rules = hostRules.get(host);
            if (rules != null && !rules.isEmpty()) {
                for (ChannelSpec rule : rules) {
                    String allowedMethod = (String) rule.first;
                    Regex pathPattern = (Regex) rule.second;
                    // The method must match exactly and case-sensitively, and the pattern must
                    // match the whole path. A POST to a path that is listed only for GET is
                    // blocked.
                    if (Intrinsics.areEqual(allowedMethod, method) && pathPattern.matches(path)) {
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod(method);
                        // Redirects are not followed, so a request cannot move to a host or path
                        // that was never checked against the rules.
                        connection.setInstanceFollowRedirects(false);
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(30000);
                        connection.setRequestProperty("Accept", "application/json");
                        // Caller headers are applied after the default Accept header and can
                        // replace it. A caller Content-Type is overwritten whenever a body is
                        // sent.
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                        if (body != null) {
                            connection.setDoOutput(true);
                            connection.setRequestProperty("Content-Type", "application/json");
                        }

                        try {
                            if (body != null) {
                                OutputStream outputStream = connection.getOutputStream();
                                try {
                                    outputStream.write(body.getBytes(Charsets.UTF_8));
                                } catch (Throwable writeError) {
                                    Closer.closeSafely(outputStream, writeError);
                                    throw writeError;
                                }
                                outputStream.close();
                            }

                            int status = connection.getResponseCode();
                            InputStream responseStream;
                            // Only 2xx statuses read the normal stream. Other statuses use the
                            // error stream, which can be null, and a null stream gives an empty
                            // body.
                            if (200 <= status && status < 300) {
                                responseStream = connection.getInputStream();
                            } else {
                                responseStream = connection.getErrorStream();
                            }

                            String responseBody;
                            if (responseStream == null) {
                                responseBody = "";
                            } else {
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(responseStream, Charsets.UTF_8), 8192);
                                try {
                                    responseBody = TextStreamsKt.readText(reader);
                                } catch (Throwable readError) {
                                    Closer.closeSafely(reader, readError);
                                    throw readError;
                                }
                                reader.close();
                            }

                            // Logging happens only after a response is read. An exception while
                            // connecting or reading skips the log entry, but the finally block
                            // still disconnects.
                            logRequest(context, url.getHost(), method, kind, status, responseBody.length());
                            return new HttpResponse(status, responseBody);
                        } finally {
                            connection.disconnect();
                        }
                    }
                }
            }
        }

        // Non-https URLs, unknown hosts and unmatched method or path pairs all end here. They are
        // logged with status 0, size 0 and the kind marked as blocked.
        logRequest(context, url.getHost(), method, kind.concat(" (blocked)"), 0, 0);
        throw new BlockedRequestException("blocked");
    }
}
