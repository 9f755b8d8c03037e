/*
 * Sends one prompt to a Gemini model on Vertex AI through the Firebase AI library and returns the
 * trimmed reply text. generate first checks that the project, app id and API key resources are
 * non-empty. It then creates the shared FirebaseApp on first use and reuses one FirebaseAI per
 * backend from the app's registry. Next it builds the model resource path and makes a single
 * blocking request. Once that request is started, both the success and failure paths write one
 * egress log entry holding the status and the prompt's character count.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.firebase.ai.common.APIController;
import com.google.firebase.ai.common.AppCheckHeaderProvider;
import com.google.firebase.ai.type.GenerateContentResponse;
import com.google.firebase.ai.type.GenerativeBackend;
import com.google.firebase.ai.type.GenerativeBackendEnum;
import com.google.firebase.ai.type.RequestOptions;
import com.nuvani.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Sends a prompt to a Gemini model on Vertex AI through Firebase AI Logic, using the project
 * settings from the {@code nuvani_cloud_*} string resources. Each request is recorded in the
 * egress log with its status and prompt length.
 */
public final class NuvaniCloudClient {

    /**
     * Shared by every call; it is assigned only inside the synchronized block after the startup
     * component is wired, so later calls find it set and skip initialization.
     */
    public static volatile FirebaseApp firebaseApp;
    public static final NuvaniCloudClient INSTANCE = new NuvaniCloudClient();

    /**
     * Strips surrounding whitespace, so a resource holding only spaces counts as empty in the
     * configuration check.
     */
    public static String cfg(Context ctx, int resId) {
        return StringsKt.trim(ctx.getString(resId)).toString();
    }

    /**
     * Builds one JSON entry with the current time, a fixed host, method and kind, plus the given
     * status and size; callers pass the prompt's length in chars, not encoded bytes.
     */
    public static void recordEgress(Context ctx, int status, int bytes) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put("at", System.currentTimeMillis());
        entry.put("host", "firebasevertexai.googleapis.com");
        entry.put("method", "POST");
        entry.put("kind", "Helio AI (cloud)");
        entry.put("status", status);
        entry.put("bytes", bytes);
        // The entry goes to AppPrefs.saveEgressLog as a one-element list.
        AppPrefs.saveEgressLog(ctx, CollectionsKt.listOf(entry.toString()));
    }

    /**
     * Generates a response from the configured hosted model and returns its trimmed text.
     * Throws when the settings are missing or the request fails.
     */
    public final String generate(Context context, String prompt) throws JSONException {
        // Location and model name are not part of this check; any one blank id stops the call
        // through Raise.illegalState before any Firebase object is created.
        List ids = CollectionsKt.listOf(new Integer[]{R.string.nuvani_cloud_project_id, R.string.nuvani_cloud_app_id, R.string.nuvani_cloud_api_key});
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            if (cfg(context, ((Number) it.next()).intValue()).length() <= 0) {
                Raise.illegalState("not_configured");
                return null;
            }
        }
        FirebaseApp app;
        // The field is read again under the lock, so two concurrent first calls on this instance
        // do not both initialize the app.
        synchronized (this) {
            app = firebaseApp;
            // lazily initializes the app from the configured project
            if (app == null) {
                Context applicationContext = context.getApplicationContext();
                String projectId = cfg(context, R.string.nuvani_cloud_project_id);
                String applicationId = cfg(context, R.string.nuvani_cloud_app_id);
                Require.notEmpty(applicationId, "ApplicationId must be set.");
                String apiKey = cfg(context, R.string.nuvani_cloud_api_key);
                Require.notEmpty(apiKey, "ApiKey must be set.");
                app = FirebaseApp.initialize(applicationContext, new FirebaseOptions(applicationId, apiKey, projectId));

                // The startup component's dependency service is resolved and stored on it before
                // the app is published to the static field.
                app.ensureActive();
                StartupComponent startup = (StartupComponent) app.components.get(StartupComponent.class);
                FirebaseApp startupApp = startup.app;
                startupApp.ensureActive();
                // takes and releases the settings lock before the dependency is wired
                synchronized ((AppSettings) startupApp.settings.get()) {}
                FirebaseApp dependencyApp = startup.app;
                dependencyApp.ensureActive();
                startup.dependency = (DependencyService) dependencyApp.components.get(DependencyService.class);
                firebaseApp = app;
            }
        }
        // The backend targets Vertex AI in the configured location, and the instance registry
        // below is keyed on it.
        GenerativeBackend backend = GenerativeBackend.Companion.vertexAI(cfg(context, R.string.nuvani_cloud_location));
        app.ensureActive();
        FirebaseAIMultiResourceComponent registry = (FirebaseAIMultiResourceComponent) app.components.get(FirebaseAIMultiResourceComponent.class);
        BackendKey key = new BackendKey(backend);
        FirebaseAI ai;
        // One FirebaseAI per backend is created under the registry lock and reused by later calls
        // with an equal key.
        synchronized (registry) {
            LinkedHashMap instances = registry.instances;
            Object found = instances.get(key);
            if (found == null) {
                FirebaseAI created = new FirebaseAI(registry.app, backend, registry.workContext, registry.appCheck, registry.auth, registry.limitedTokens);
                instances.put(key, created);
                found = created;
            }
            ai = (FirebaseAI) found;
        }
        String modelName = cfg(context, R.string.nuvani_cloud_model);
        // Each call builds fresh request options, model and generator; only the FirebaseApp and
        // FirebaseAI are reused.
        RequestOptions options = new RequestOptions(0L, 0, 3, null);
        FirebaseApp aiApp = ai.app;
        GenerativeBackend aiBackend = ai.backend;
        GenerativeBackendEnum backendKind = aiBackend.getBackend$com_google_firebase_ai_logic_firebase_ai();
        String resourceName;
        // Builds the resource name from the backend kind. For example, project p1, location
        // us-central1 and model gemini-x on Vertex AI give
        // projects/p1/locations/us-central1/publishers/google/models/gemini-x, while GOOGLE_AI
        // leaves out the location part.
        switch (backendKind) {
            case VERTEX_AI:
            case AGENT_PLATFORM:
                aiApp.ensureActive();
                resourceName = "projects/" + aiApp.options.projectId + "/locations/" + aiBackend.getLocation$com_google_firebase_ai_logic_firebase_ai()
                        + "/publishers/google/models/" + modelName;
                break;
            case GOOGLE_AI:
                aiApp.ensureActive();
                resourceName = "projects/" + aiApp.options.projectId + "/models/" + modelName;
                break;
            default:
                WhenBranches.noMatch();
                return null;
        }
        int status = 0;
        // A name without the gemini- prefix is only logged as a warning, and the request still
        // goes out.
        if (!StringMatchers.startsWith(modelName, false, "gemini-")) {
            Log.w("z00",
                    StringsKt.trimIndent("Unsupported Gemini model \"" + modelName
                    + "\"; see\n      https://firebase.google.com/docs/ai-logic/models for a list supported Gemini model names.\n      "));
        }
        aiApp.ensureActive();
        String apiKey = aiApp.options.apiKey;
        String clientHeader = "gl-kotlin/" + RuntimeVersion.CURRENT + "-ai fire/17.17.0";
        List none = CollectionsKt.emptyList();
        // The request is built only when neither a reserved model nor a reserved config is set on
        // the FirebaseAI instance; otherwise the call ends in Raise.unexpected.
        if (ai.reservedModel.get() == null) {
            if (ai.reservedConfig.get() == null) {
                AppCheckSource appCheck = (AppCheckSource) ai.appCheckProvider.get();
                GenerativeModel endpoint = new GenerativeModel(resourceName, none, aiBackend,
                        new APIController(apiKey, resourceName, options, clientHeader, aiApp,
                        new AppCheckHeaderProvider("f80", false, appCheck, null), null, 64, null));
                ContentGenerator generator = new ContentGenerator(endpoint, options, none);
                String text = null;
                try {
                    GenerateCall call = new GenerateCall(generator, prompt, null, 1);
                    // The reply is taken synchronously through Blocking.run, and a null text stays
                    // null instead of being trimmed.
                    String raw = ((GenerateContentResponse) Blocking.run(EmptyContext.INSTANCE, call)).getText();
                    if (raw != null) {
                        text = StringsKt.trim(raw).toString();
                    }
                    // status becomes 200 as soon as a response arrives. An empty reply is
                    // therefore logged as 200 before the empty error is thrown, while a failure
                    // during the request itself keeps status 0.
                    status = 200;
                    if (text == null) {
                        throw new IllegalStateException("empty");
                    }
                } catch (Throwable e) {
                    // The failure path logs first and then rethrows the original throwable
                    // unchanged.
                    recordEgress(context, status, prompt.length());
                    throw e;
                }
                // The success path logs 200 with the prompt length before returning the trimmed
                // text.
                recordEgress(context, 200, prompt.length());
                return text;
            }
            Raise.unexpected();
            return null;
        }
        Raise.unexpected();
        return null;
    }
}
