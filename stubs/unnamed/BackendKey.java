// Firebase AI Logic: the key of a FirebaseAI instance (its backend's kind and location).
package unnamed;

import com.google.firebase.ai.type.GenerativeBackend;

import java.util.Objects;

public final class BackendKey {
    public final GenerativeBackend backend;

    public BackendKey(GenerativeBackend backend) {
        this.backend = backend;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BackendKey)) {
            return false;
        }
        GenerativeBackend that = ((BackendKey) other).backend;
        return backend.getBackend$com_google_firebase_ai_logic_firebase_ai() == that.getBackend$com_google_firebase_ai_logic_firebase_ai()
                && Objects.equals(backend.getLocation$com_google_firebase_ai_logic_firebase_ai(),
                        that.getLocation$com_google_firebase_ai_logic_firebase_ai());
    }

    @Override
    public int hashCode() {
        return Objects.hash(backend.getBackend$com_google_firebase_ai_logic_firebase_ai(),
                backend.getLocation$com_google_firebase_ai_logic_firebase_ai());
    }
}
