// LiteRT-LM (com.google.ai.edge.litertlm.EngineConfig): which model file an Engine runs. Stand-in of the on-device model runtime.
package com.google.ai.edge.litertlm;

public final class EngineConfig {
    public final String modelPath;

    public EngineConfig(String modelPath) {
        this.modelPath = modelPath;
    }
}
