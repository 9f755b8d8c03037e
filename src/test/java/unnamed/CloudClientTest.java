/*
 * Tests NuvaniCloudClient.generate against app resources whose cloud settings are swapped in per
 * test. Blank settings must fail as not_configured before anything is sent or logged. A configured
 * client must build its Firebase app once, reuse one AI component across calls and write one
 * egress log line per request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.nuvani.R;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns the exception message, or null when generate returns normally.
     */
    private String fail(Context ctx) {
        try {
            NuvaniCloudClient.INSTANCE.generate(ctx, "hello");
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /** The app with the cloud settings a build would fill in. */
    private Context configured(Map<Integer, String> values) {
        // The Resources copy shares the real assets and configuration; getString answers from the
        // map for the listed ids and falls back to the real string for all others.
        Resources base = app.getResources();
        Resources res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return values.getOrDefault(id, super.getString(id));
            }
        };
        // The wrapper hands out the patched Resources, so the client reads the overridden settings
        // through this context.
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return res;
            }
        };
    }

    @Test
    public void blankSettingsSendNothing() throws Exception {
        // An app id of a single space counts as unset even though the project id and key are
        // present.
        assertEquals("not_configured", fail(configured(Map.of(R.string.nuvani_cloud_project_id, "p",
                R.string.nuvani_cloud_app_id, " ", R.string.nuvani_cloud_api_key, "k"))));
        assertTrue(AppPrefs.loadEgressLog(app).isEmpty());
    }

    @Test
    public void configuredClientLogsEachRequest() throws Exception {
        // firebaseApp is static, so it is cleared here so that it is built from these settings,
        // and cleared again at the end so later tests do not inherit it.
        NuvaniCloudClient.firebaseApp = null;
        Context ctx = configured(Map.of(R.string.nuvani_cloud_project_id, "p", R.string.nuvani_cloud_app_id, "1:2:android:3",
                R.string.nuvani_cloud_api_key, "k", R.string.nuvani_cloud_location, "us-central1",
                R.string.nuvani_cloud_model, "gemini-x"));
        assertEquals("empty", fail(ctx));
        assertEquals("empty", fail(ctx));
        // Both calls answer empty, yet only one component instance exists, so the second call
        // reused the first.
        assertEquals(1, ((FirebaseAIMultiResourceComponent) NuvaniCloudClient.firebaseApp.components.get(FirebaseAIMultiResourceComponent.class)).instances.size());
        List<String> log = AppPrefs.loadEgressLog(app);
        assertEquals(2, log.size());
        // The second log line describes the second request: host, HTTP status 200 and a body of 5
        // bytes.
        JSONObject line = new JSONObject(log.get(1));
        assertEquals("firebasevertexai.googleapis.com", line.getString("host"));
        assertEquals(200, line.getInt("status"));
        assertEquals(5, line.getInt("bytes"));
        NuvaniCloudClient.firebaseApp = null;
    }
}
