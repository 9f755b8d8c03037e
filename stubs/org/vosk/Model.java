// Vosk (org.vosk.Model): a speech model loaded from its folder. Stand-in: no model can be had here, so it only checks the folder.
package org.vosk;

import java.io.File;
import java.io.IOException;

public class Model implements AutoCloseable {
    public final String path;

    public Model(String path) throws IOException {
        // Any existing folder passes here, even an empty one; Vosk fails unless its native loader
        // can read a model from the folder.
        if (path == null || !new File(path).isDirectory()) {
            throw new IOException("Failed to create a model");
        }
        this.path = path;
    }

    @Override
    public void close() {
    }
}
