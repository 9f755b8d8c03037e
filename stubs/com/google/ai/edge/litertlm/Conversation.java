// LiteRT-LM (com.google.ai.edge.litertlm.Conversation): one chat with the model. Stand-in: with no model runtime, a reply carries no text.
package com.google.ai.edge.litertlm;

public final class Conversation implements AutoCloseable {
    public final Engine engine;
    private boolean open = true;

    Conversation(Engine engine) {
        this.engine = engine;
    }

    public synchronized Message sendMessage(Message message) {
        if (!open || !engine.isInitialized()) {
            throw new IllegalStateException("Conversation is not alive.");
        }
        return Message.of("");
    }

    @Override
    public synchronized void close() {
        open = false;
    }
}
