package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nuvani.example.DartSide;
import com.nuvani.standin.CoinMarketCapServer;
import com.nuvani.standin.EBoekhoudenServer;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PulseTest {
    @After
    public void stop() {
        CoinMarketCapServer.stop();
        EBoekhoudenServer.stop();
    }

    private static Object connect(DartSide dart, String provider, String key) {
        // Connect answers null on success and otherwise a short failure word such as auth or
        // network.
        return dart.call("pulseConnect", Map.of("provider", provider, "key", key)).value;
    }

    private static Object fetch(DartSide dart, String provider, String what) {
        return dart.call("pulseFetch", Map.of("provider", provider, "what", what)).value;
    }

    @Test
    public void providers() throws Exception {
        DartSide dart = DartSide.start();
        CoinMarketCapServer.start();
        CoinMarketCapServer.credits.put("good", 1);
        CoinMarketCapServer.listings.add(new JSONObject().put("name", "Bitcoin").put("symbol", "BTC").put("price", 90000));
        EBoekhoudenServer.start();
        EBoekhoudenServer.accessTokens.add("eb-token");

        // Unknown providers and blank keys are refused before any request goes out; a missing
        // provider is an error, not a failure word.
        assertEquals("unknown", connect(dart, "bank", "k"));
        assertEquals("format", connect(dart, "coinmarketcap", "   "));
        assertEquals("error", dart.call("pulseConnect", Map.of("key", "k")).kind);
        assertEquals(List.of(), dart.call("pulseConnected", null).value);
        // Fetching from a provider with no stored key reports no_key in the returned map.
        assertEquals(Map.of("error", "no_key"), fetch(dart, "coinmarketcap", "prices"));

        // The key is trimmed before use, so " good " matches the server's good account.
        assertNull(connect(dart, "coinmarketcap", " good "));
        // A refused key reports auth, and coinmarketcap stays connected with the earlier key, as
        // the connected list below shows.
        assertEquals("auth", connect(dart, "coinmarketcap", "bad"));
        assertNull(connect(dart, "eboekhouden", "eb-token"));
        // Connecting to e-Boekhouden opens exactly one session on the server with the token.
        assertEquals(1, EBoekhoudenServer.sessions.size());
        assertEquals(List.of("coinmarketcap", "eboekhouden"), dart.call("pulseConnected", null).value);

        assertTrue(((Map<String, String>) fetch(dart, "coinmarketcap", "prices")).get("body").contains("\"BTC\""));
        // The account was given a single credit, so after one successful prices fetch the next one
        // reports limit.
        assertEquals(Map.of("error", "limit"), fetch(dart, "coinmarketcap", "prices"));
        // A provider asked for data it does not offer reports unknown.
        assertEquals(Map.of("error", "unknown"), fetch(dart, "coinmarketcap", "invoices"));
        assertTrue(((Map) fetch(dart, "eboekhouden", "invoices")).containsKey("body"));
        CoinMarketCapServer.stop();
        // With the server stopped, both fetch and connect report network.
        assertEquals(Map.of("error", "network"), fetch(dart, "coinmarketcap", "prices"));
        assertEquals("network", connect(dart, "coinmarketcap", "good"));

        // Disconnect answers null and removes only that provider.
        assertNull(dart.call("pulseDisconnect", Map.of("provider", "coinmarketcap")).value);
        assertEquals(List.of("eboekhouden"), dart.call("pulseConnected", null).value);
    }
}
