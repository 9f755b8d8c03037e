// Firebase AI Logic (FirebaseAIMultiResourceComponent): one FirebaseAI per backend of an app.
package unnamed;

import java.util.LinkedHashMap;

public final class FirebaseAIMultiResourceComponent {
    public final FirebaseApp app;
    public final LinkedHashMap instances = new LinkedHashMap();
    public final Object workContext = EmptyContext.INSTANCE;
    public final AppCheckSource appCheck = new AppCheckSource();
    public final Object auth = null;
    public final boolean limitedTokens = false;

    public FirebaseAIMultiResourceComponent(FirebaseApp app) {
        this.app = app;
    }
}
