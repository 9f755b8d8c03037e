// LiteRT-LM (com.google.ai.edge.litertlm.Engine): loads a .litertlm model and opens conversations. Stand-in: there is no model runtime here; it checks the model file and opens conversations that cannot generate text.
package com.google.ai.edge.litertlm;

import java.io.File;

public final class Engine implements AutoCloseable {
    public final EngineConfig config;
    private boolean initialized;

    public Engine(EngineConfig config) {
        this.config = config;
    }

    public synchronized void initialize() {
        File model = new File(config.modelPath);
        // Any readable file passes; LiteRT-LM loads the model here and fails on a file that is not
        // one.
        if (!model.isFile() || !model.canRead()) {
            throw new IllegalStateException("Failed to create engine: cannot read " + config.modelPath);
        }
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized Conversation createConversation() {
        if (!initialized) {
            throw new IllegalStateException("Engine is not initialized.");
        }
        return new Conversation(this);
    }

    @Override
    public synchronized void close() {
        initialized = false;
    }
}
