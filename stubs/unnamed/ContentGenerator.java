// Firebase AI Logic: the Java-facing wrapper of a GenerativeModel that runs generateContent.
package unnamed;

import java.util.List;

import com.google.firebase.ai.type.GenerateContentResponse;
import com.google.firebase.ai.type.RequestOptions;

public final class ContentGenerator {
    public final GenerativeModel endpoint;
    public final RequestOptions options;
    public final Object settings;

    public ContentGenerator(GenerativeModel endpoint, RequestOptions options, List settings) {
        this.endpoint = endpoint;
        this.options = options;
        this.settings = settings;
    }

    /**
     * Runs synchronously, while the Firebase GenerativeModelFutures returns a ListenableFuture.
     */
    public GenerateContentResponse generateContent(String prompt) {
        return endpoint.controller.generateContent(prompt);
    }
}
