// Firebase AI Logic (com.google.firebase.ai.GenerativeModel): a named model with its controller.
package unnamed;

import java.util.List;

import com.google.firebase.ai.common.APIController;
import com.google.firebase.ai.type.GenerativeBackend;

public final class GenerativeModel {
    public final String modelName;
    public final Object settings;
    public final GenerativeBackend backend;
    public final APIController controller;

    public GenerativeModel(String modelName, List settings, GenerativeBackend backend, APIController controller) {
        this.modelName = modelName;
        this.settings = settings;
        this.backend = backend;
        this.controller = controller;
    }
}
