// Stand-in for the e-boekhouden.nl REST API (https://api.e-boekhouden.nl/v1): sessions opened with an API access token, lists paged by limit and offset.
package com.nuvani.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Use: {@code EBoekhoudenServer.start()} (127.0.0.2:443, state cleared), add to {@link #accessTokens}
 * and {@link #lists} (keyed by the path after /v1/, as "invoice"), call the app, {@code stop()}. POST /v1/session {accessToken, source} opens a
 * session (400 without both fields, 401 for an unknown access token); DELETE /v1/session closes it.
 * GET /v1/invoice, /v1/relation, /v1/mutation, /v1/mutation/invoice/outstanding need the session
 * token in Authorization (bare, or only "Bearer " + token when {@link #bearerOnly}) and answer
 * {items, count}: the items whose fields equal the other query parameters, sliced by offset and
 * limit (at most 2000). {@link #failNext} makes the next requests to a path answer a given status.
 */
public final class EBoekhoudenServer {
    public static final Set<String> accessTokens = Collections.synchronizedSet(new HashSet<>());
    public static final Map<String, List<JSONObject>> lists = Collections.synchronizedMap(new HashMap<>());
    /** Open session tokens. */
    public static final Set<String> sessions = Collections.synchronizedSet(new HashSet<>());
    public static volatile boolean bearerOnly;
    /** Requests served since start, as "METHOD path?query". */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Deque<Integer>> failures = new HashMap<>();
    private static HttpsServer server;

    private EBoekhoudenServer() {
    }

    public static synchronized void start() {
        stop();
        accessTokens.clear();
        lists.clear();
        sessions.clear();
        requests.clear();
        bearerOnly = false;
        synchronized (failures) {
            failures.clear();
        }
        server = StandIn.open("127.0.0.2", EBoekhoudenServer::handle);
    }

    public static synchronized void stop() {
        server = StandIn.close(server);
    }

    /** The next requests to path (such as "/v1/session"), one per status, answer these statuses with an error body. */
    public static void failNext(String path, int... statuses) {
        synchronized (failures) {
            for (int status : statuses) {
                failures.computeIfAbsent(path, p -> new ArrayDeque<>()).add(status);
            }
        }
    }

    private static void handle(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(method + " " + path + (query == null ? "" : "?" + query));
        Integer failure;
        synchronized (failures) {
            Deque<Integer> queue = failures.get(path);
            failure = queue == null ? null : queue.poll();
        }
        if (failure != null) {
            StandIn.send(ex, failure, "{\"message\":\"failure " + failure + "\"}");
            return;
        }
        if (path.equals("/v1/session") && method.equals("POST")) {
            JSONObject in;
            try {
                in = new JSONObject(StandIn.body(ex));
            } catch (Exception e) {
                in = new JSONObject();
            }
            if (in.optString("accessToken").isEmpty() || in.optString("source").isEmpty()) {
                StandIn.send(ex, 400, "{\"message\":\"accessToken and source are required\"}");
            } else if (!accessTokens.contains(in.optString("accessToken"))) {
                StandIn.send(ex, 401, "{\"message\":\"unknown access token\"}");
            } else {
                String token = UUID.randomUUID().toString();
                sessions.add(token);
                // Sessions stay open here until DELETE, and expiresIn is reported but never
                // checked; the real service stops accepting a session token once that time has
                // passed.
                StandIn.send(ex, 200, new JSONObject().put("token", token).put("expiresIn", 3600).toString());
            }
            return;
        }
        String session = session(ex.getRequestHeaders().getFirst("Authorization"));
        if (session == null) {
            StandIn.send(ex, 401, "{\"message\":\"not signed in\"}");
            return;
        }
        if (path.equals("/v1/session") && method.equals("DELETE")) {
            sessions.remove(session);
            StandIn.send(ex, 200, null);
            return;
        }
        List<JSONObject> items = lists.get(path.substring(4));
        // Only these four lists are served, and every other path answers 404, though the real API
        // has more resources than these.
        if (!method.equals("GET") || !path.matches("/v1/(invoice|relation|mutation|mutation/invoice/outstanding)")) {
            StandIn.send(ex, 404, "{\"message\":\"not found\"}");
            return;
        }
        Map<String, String> params = StandIn.form(query);
        int limit;
        int offset;
        try {
            limit = Integer.parseInt(params.getOrDefault("limit", "100"));
            offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        } catch (NumberFormatException e) {
            limit = -1;
            offset = -1;
        }
        if (limit < 1 || limit > 2000 || offset < 0) {
            StandIn.send(ex, 400, "{\"message\":\"limit must be 1..2000 and offset 0 or more\"}");
            return;
        }
        params.remove("limit");
        params.remove("offset");
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject item : items == null ? Collections.<JSONObject>emptyList() : new ArrayList<>(items)) {
            boolean match = true;
            for (Map.Entry<String, String> filter : params.entrySet()) {
                match &= item.optString(filter.getKey()).equals(filter.getValue());
            }
            if (match) {
                matching.add(item);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) {
            page.put(matching.get(i));
        }
        StandIn.send(ex, 200, new JSONObject().put("items", page).put("count", matching.size()).toString());
    }

    /** The open session an Authorization value names, in the form this server takes, or null. */
    private static String session(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization;
        if (bearerOnly) {
            if (!authorization.startsWith("Bearer ")) {
                return null;
            }
            token = authorization.substring(7);
        }
        return sessions.contains(token) ? token : null;
    }
}
