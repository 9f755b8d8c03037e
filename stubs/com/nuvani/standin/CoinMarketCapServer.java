// Stand-in for the CoinMarketCap Pro API (https://pro-api.coinmarketcap.com/v1): API keys with a credit allowance, key info and the latest listings.
package com.nuvani.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Use: {@code CoinMarketCapServer.start()} (127.0.0.3:443, state cleared), put keys with their
 * credits in {@link #credits} and coins in {@link #listings}, call the app, {@code stop()}. The key
 * goes in X-CMC_PRO_API_KEY: a missing or unknown key is 401. GET /v1/key/info reports the key's
 * credits left; GET /v1/cryptocurrency/listings/latest costs one credit (429 when none are left),
 * slices the coins by start (from 1) and limit, and quotes them in EUR only (another convert is 400).
 */
public final class CoinMarketCapServer {
    /** Credits left per API key. */
    public static final Map<String, Integer> credits = Collections.synchronizedMap(new HashMap<>());
    /** Coins in rank order: {name, symbol, price} with the price in euros. */
    public static final List<JSONObject> listings = Collections.synchronizedList(new ArrayList<>());
    private static HttpsServer server;

    private CoinMarketCapServer() {
    }

    public static synchronized void start() {
        stop();
        credits.clear();
        listings.clear();
        server = StandIn.open("127.0.0.3", CoinMarketCapServer::handle);
    }

    public static synchronized void stop() {
        server = StandIn.close(server);
    }

    private static void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String key = ex.getRequestHeaders().getFirst("X-CMC_PRO_API_KEY");
        Map<String, String> params = StandIn.form(ex.getRequestURI().getRawQuery());
        if (!ex.getRequestMethod().equals("GET")
                || !path.equals("/v1/key/info") && !path.equals("/v1/cryptocurrency/listings/latest")) {
            status(ex, 404, 404, "not found", null);
            return;
        }
        Integer left = key == null ? null : credits.get(key);
        if (left == null) {
            status(ex, 401, 1001, "This API Key is invalid.", null);
        } else if (path.equals("/v1/key/info")) {
            status(ex, 200, 0, null, new JSONObject().put("usage", new JSONObject()
                    .put("current_month", new JSONObject().put("credits_left", left))));
        } else if (!params.getOrDefault("convert", "USD").equals("EUR")) {
            status(ex, 400, 400, "Only EUR quotes are available", null);
        } else if (left <= 0) {
            status(ex, 429, 1008, "You've exceeded your API Key's credit limit.", null);
        } else {
            // Each call costs one credit whatever the limit; the real API charges one credit per
            // 200 coins returned, rounded up.
            credits.put(key, left - 1);
            int start = Integer.parseInt(params.getOrDefault("start", "1"));
            int limit = Integer.parseInt(params.getOrDefault("limit", "100"));
            JSONArray data = new JSONArray();
            List<JSONObject> coins = new ArrayList<>(listings);
            for (int i = start - 1; i >= 0 && i < Math.min(coins.size(), start - 1 + limit); i++) {
                JSONObject coin = coins.get(i);
                // The id here is the coin's rank; on the real API, id is a fixed coin id that does
                // not follow rank.
                data.put(new JSONObject().put("id", i + 1).put("cmc_rank", i + 1)
                        .put("name", coin.optString("name")).put("symbol", coin.optString("symbol"))
                        .put("quote", new JSONObject().put("EUR", new JSONObject().put("price", coin.optDouble("price")))));
            }
            status(ex, 200, 0, null, data);
        }
    }

    private static void status(HttpExchange ex, int http, int code, String message, Object data) throws Exception {
        JSONObject body = new JSONObject().put("status", new JSONObject()
                .put("error_code", code).put("error_message", message == null ? JSONObject.NULL : message));
        if (data != null) {
            body.put("data", data);
        }
        StandIn.send(ex, http, body.toString());
    }
}
