package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.nuvani.standin.EBoekhoudenServer;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        EBoekhoudenServer.stop();
    }

    @Test
    public void offListCallsAreBlockedAndLogged() throws Exception {
        EBoekhoudenServer.start();
        String[][] calls = {
            {"GET", "https://example.test/v1/invoice"},
            {"get", "https://api.e-boekhouden.nl/v1/invoice"},
            {"GET", "https://api.e-boekhouden.nl/v1/session"},
            {"GET", "https://api.e-boekhouden.nl/v1/invoice/7"},
            {"GET", "https://api.e-boekhouden.nl/v2/v1/invoice"},
            {"GET", "http://api.e-boekhouden.nl/v1/invoice"},
        };
        for (String[] call : calls) {
            assertThrows(call[0] + " " + call[1], BlockedRequestException.class, () -> HttpRequester.sendRequest(
                    ctx, call[0], call[1], "probe", Collections.emptyMap(), null, 0));
        }
        // The server saw no request, so blocking happens before anything is sent.
        assertEquals(Collections.emptyList(), EBoekhoudenServer.requests);
        List<String> log = AppPrefs.loadEgressLog(ctx);
        assertEquals(calls.length, log.size());
        for (int i = 0; i < calls.length; i++) {
            JSONObject entry = new JSONObject(log.get(i));
            // The kind is the caller's "probe" with " (blocked)" added, the method is logged as
            // given (lowercase kept), and the status is 0.
            assertEquals("probe (blocked)", entry.getString("kind"));
            assertEquals(calls[i][0], entry.getString("method"));
            assertEquals(0, entry.getInt("status"));
            assertFalse(log.get(i).contains("/v1"));
        }
    }
}
