// LiteRT-LM (com.google.ai.edge.litertlm.Message): a message of a Conversation; toString gives its text.
package com.google.ai.edge.litertlm;

public final class Message {
    private final String text;

    private Message(String text) {
        this.text = text;
    }

    public static Message of(String text) {
        return new Message(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
