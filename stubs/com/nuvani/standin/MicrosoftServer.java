// Stand-in for the Microsoft identity platform and Graph (login.microsoftonline.com /common/oauth2/v2.0, graph.microsoft.com /v1.0/me).
package com.nuvani.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Use: {@code MicrosoftServer.start()} (127.0.0.4:443 for both hosts, state cleared), set
 * {@link #clientId}, add accounts to {@link #accounts} and pick the one that signs in at the
 * browser with {@link #browserUser}, call the app, {@code stop()}.
 * GET /common/oauth2/v2.0/authorize redirects (302) to redirect_uri with a one-time code bound to
 * the client, redirect_uri and S256 code_challenge, and the state echoed (error=access_denied when
 * no one signs in). POST /common/oauth2/v2.0/token takes grant_type authorization_code (code,
 * redirect_uri and code_verifier checked) or refresh_token (the token rotates); a wrong client is
 * invalid_client, a bad, used or revoked code or refresh token invalid_grant (400). GET /v1.0/me
 * with "Bearer " + access token answers the signed-in account's mail and userPrincipalName.
 */
public final class MicrosoftServer {
    public static volatile String clientId;
    /** userPrincipalName -> mail (or null when the account has none). */
    public static final Map<String, String> accounts = Collections.synchronizedMap(new HashMap<>());
    public static volatile String browserUser;
    private static final Map<String, String[]> codes = new HashMap<>();
    private static final Map<String, String> refreshTokens = new HashMap<>();
    private static final Map<String, String> accessTokens = new HashMap<>();
    private static HttpsServer server;

    private MicrosoftServer() {
    }

    public static synchronized void start() {
        stop();
        clientId = null;
        browserUser = null;
        accounts.clear();
        synchronized (codes) {
            codes.clear();
            refreshTokens.clear();
            accessTokens.clear();
        }
        server = StandIn.open("127.0.0.4", MicrosoftServer::handle);
    }

    public static synchronized void stop() {
        server = StandIn.close(server);
    }

    /** Signs the account out everywhere: its refresh and access tokens stop working. */
    public static void revoke(String user) {
        synchronized (codes) {
            refreshTokens.values().removeIf(user::equals);
            accessTokens.values().removeIf(user::equals);
        }
    }

    private static void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/common/oauth2/v2.0/authorize")) {
            Map<String, String> q = StandIn.form(ex.getRequestURI().getRawQuery());
            String redirect = q.get("redirect_uri");
            if (clientId == null || !clientId.equals(q.get("client_id")) || redirect == null
                    || !"code".equals(q.get("response_type")) || !"S256".equals(q.get("code_challenge_method"))) {
                StandIn.send(ex, 400, "{\"error\":\"invalid_request\"}");
                return;
            }
            // The browser step is skipped: the 302 comes back at once for browserUser, where
            // Microsoft first shows its sign-in and consent pages.
            String user = browserUser;
            String answer;
            if (user == null) {
                answer = "error=access_denied";
            } else {
                // Codes never lapse here and stay valid until they are used; Microsoft's
                // authorization codes expire after a few minutes.
                String code = UUID.randomUUID().toString();
                synchronized (codes) {
                    codes.put(code, new String[] {q.get("client_id"), redirect, q.get("code_challenge"), user});
                }
                answer = "code=" + code;
            }
            String state = q.get("state") == null ? "" : "&state=" + URLEncoder.encode(q.get("state"), StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Location", redirect + "?" + answer + state);
            StandIn.send(ex, 302, null);
        } else if (path.equals("/common/oauth2/v2.0/token") && ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = StandIn.form(StandIn.body(ex));
            if (clientId == null || !clientId.equals(form.get("client_id"))) {
                StandIn.send(ex, 400, "{\"error\":\"invalid_client\"}");
                return;
            }
            String user = null;
            synchronized (codes) {
                if ("authorization_code".equals(form.get("grant_type"))) {
                    String[] grant = codes.remove(form.get("code"));
                    if (grant != null && grant[1].equals(form.get("redirect_uri"))
                            && grant[2].equals(challenge(form.get("code_verifier")))) {
                        user = grant[3];
                    }
                } else if ("refresh_token".equals(form.get("grant_type"))) {
                    user = refreshTokens.remove(form.get("refresh_token"));
                } else {
                    StandIn.send(ex, 400, "{\"error\":\"unsupported_grant_type\"}");
                    return;
                }
                if (user == null) {
                    StandIn.send(ex, 400, "{\"error\":\"invalid_grant\"}");
                    return;
                }
                // These tokens never expire, although expires_in says 3600; Microsoft's access
                // tokens stop working after their lifetime. Only revoke ends them here.
                String access = UUID.randomUUID().toString();
                String refresh = UUID.randomUUID().toString();
                accessTokens.put(access, user);
                refreshTokens.put(refresh, user);
                // The scope is echoed as sent and no id_token is issued; Microsoft answers with
                // the scopes actually granted and adds an id_token when openid is requested.
                StandIn.send(ex, 200, new JSONObject().put("token_type", "Bearer").put("expires_in", 3600)
                        .put("scope", form.get("scope")).put("access_token", access).put("refresh_token", refresh).toString());
            }
        } else if (path.equals("/v1.0/me")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String user;
            synchronized (codes) {
                user = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
            }
            if (user == null) {
                StandIn.send(ex, 401, "{\"error\":{\"code\":\"InvalidAuthenticationToken\"}}");
                return;
            }
            String mail = accounts.get(user);
            // Only mail and userPrincipalName are returned; Graph's /me also carries id,
            // displayName and other profile fields.
            StandIn.send(ex, 200, new JSONObject().put("mail", mail == null ? JSONObject.NULL : mail)
                    .put("userPrincipalName", user).toString());
        } else {
            StandIn.send(ex, 404, "{\"error\":\"not_found\"}");
        }
    }

    private static String challenge(String verifier) throws Exception {
        if (verifier == null) {
            return "";
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
    }
}
