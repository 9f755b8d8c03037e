// LiteRT-LM: the flow body of Conversation.sendMessageAsync; close() is its close step, which the stand-in has nothing to release for.
package com.google.ai.edge.litertlm;

public final class Conversation$sendMessageAsync$1 {
    private Conversation$sendMessageAsync$1() {
    }

    public static Object close() {
        return kotlin.Unit.INSTANCE;
    }
}
