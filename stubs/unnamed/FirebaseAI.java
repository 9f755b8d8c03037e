// Firebase AI Logic (com.google.firebase.ai.FirebaseAI): the entry to models of one backend.
package unnamed;

import com.google.firebase.ai.type.GenerativeBackend;

import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseAI {
    public final FirebaseApp app;
    public final GenerativeBackend backend;
    public final Object workContext;
    public final Object auth;
    public final boolean limitedTokens;
    /** A model or config set aside for another use; none is. */
    public final AtomicReference reservedModel = new AtomicReference();
    public final AtomicReference reservedConfig = new AtomicReference();
    /** Gives the AppCheckSource. */
    public final DoubleCheck appCheckProvider;

    public FirebaseAI(FirebaseApp app, GenerativeBackend backend, Object workContext, AppCheckSource appCheck, Object auth,
            boolean limitedTokens) {
        this.app = app;
        this.backend = backend;
        this.workContext = workContext;
        this.auth = auth;
        this.limitedTokens = limitedTokens;
        this.appCheckProvider = new DoubleCheck(() -> appCheck);
    }
}
