package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nuvani.standin.EBoekhoudenServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountingExportTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        EBoekhoudenServer.start();
        EBoekhoudenServer.accessTokens.add("key-1");
    }

    @After
    public void stop() {
        EBoekhoudenServer.stop();
    }

    private String failure() {
        return assertThrows(ApiException.class, () -> Closer.exportAccountingData(ctx, "key-1")).code;
    }

    private static List<JSONObject> items(int count, String field, Object value) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new JSONObject().put("id", i).put("invoiceNumber", "F" + i).put(field, value));
        }
        return list;
    }

    @Test
    public void errorsAreNamedAndTheSessionIsAlwaysClosed() throws Exception {
        EBoekhoudenServer.failNext("/v1/session", 400, 401, 402, 403, 429, 503, 418);
        for (String code : new String[] {"auth", "auth", "payment", "plan", "limit", "server", "http_418"}) {
            assertEquals(code, failure());
        }

        EBoekhoudenServer.failNext("/v1/relation", 503);
        assertEquals("server", failure());
        assertTrue(EBoekhoudenServer.sessions.isEmpty());
        assertTrue(EBoekhoudenServer.requests.contains("DELETE /v1/session"));
        // a session the server does not take in either form
        EBoekhoudenServer.failNext("/v1/invoice", 401, 401);
        assertEquals("auth", failure());
    }

    @Test
    public void exportReadsEveryPageAndRetriesWithBearer() throws Exception {
        EBoekhoudenServer.bearerOnly = true;
        EBoekhoudenServer.lists.put("invoice", items(4500, "totalAmount", 12.5));
        EBoekhoudenServer.lists.put("mutation/invoice/outstanding", items(3, "credDeb", "D"));
        EBoekhoudenServer.lists.get("mutation/invoice/outstanding").get(0).put("credDeb", "C");
        List<JSONObject> mutations = items(2, "type", 3);
        mutations.add(new JSONObject().put("type", 1).put("amount", 5));
        EBoekhoudenServer.lists.put("mutation", mutations);
        List<JSONObject> relations = items(1, "company", "");
        relations.get(0).put("name", "Jan").put("emailAddress", "jan@x.test");
        EBoekhoudenServer.lists.put("relation", relations);

        JSONObject out = new JSONObject(Closer.exportAccountingData(ctx, "key-1"));
        JSONArray invoices = out.getJSONArray("invoices");
        assertEquals(4500, invoices.length());
        assertEquals("F4499", invoices.getJSONObject(4499).getString("number"));
        assertEquals(12.5, invoices.getJSONObject(0).getDouble("total"), 0);
        assertTrue(invoices.getJSONObject(0).isNull("term"));
        assertEquals(2, out.getJSONArray("open").length());
        assertEquals(2, out.getJSONArray("payments").length());
        assertEquals("Jan", out.getJSONArray("relations").getJSONObject(0).getString("name"));
        // the plain token is refused once; every later call goes with "Bearer "
        assertEquals(List.of("POST /v1/session",
                "GET /v1/invoice?limit=2000&offset=0", "GET /v1/invoice?limit=2000&offset=0",
                "GET /v1/invoice?limit=2000&offset=2000", "GET /v1/invoice?limit=2000&offset=4000",
                "GET /v1/mutation/invoice/outstanding?credDeb=D&limit=2000&offset=0",
                "GET /v1/mutation?type=3&limit=2000&offset=0", "GET /v1/relation?limit=2000&offset=0",
                "DELETE /v1/session"), EBoekhoudenServer.requests);
        assertTrue(EBoekhoudenServer.sessions.isEmpty());

        EBoekhoudenServer.lists.put("invoice", items(7000, "date", "2026-01-01"));
        assertEquals(6000, new JSONObject(Closer.exportAccountingData(ctx, "key-1")).getJSONArray("invoices").length());
    }
}
