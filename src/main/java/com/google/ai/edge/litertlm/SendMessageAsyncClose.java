/*
 * A Finisher task whose execute returns whatever the static close of
 * Conversation$sendMessageAsync$1 gives back.
 */
package com.google.ai.edge.litertlm;

import unnamed.Finisher;

public final class SendMessageAsyncClose implements Finisher {
    @Override // unnamed.Finisher
    public final Object execute() {
        return Conversation$sendMessageAsync$1.close();
    }
}
