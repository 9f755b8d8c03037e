/*
 * Runs prompts through one shared on-device engine, created lazily under a lock on first use and
 * kept until release closes it. Every generate call and release take the same lock, so only one
 * prompt runs at a time and the engine is never closed in the middle of a reply.
 */
package unnamed;

import android.content.Context;

import com.google.ai.edge.litertlm.Conversation;
import com.google.ai.edge.litertlm.Engine;
import com.google.ai.edge.litertlm.EngineConfig;
import com.google.ai.edge.litertlm.Message;

/**
 * Generation with the on-device model through LiteRT-LM. The engine loads once and is kept; each
 * prompt gets its own conversation. Errors: "not_ready" when the model is not installed, "empty"
 * when the reply has no text.
 */
public abstract class LocalModel {
    private static final Object LOCK = new Object();
    private static Engine engine;

    public static String generate(Context ctx, String prompt) {
        if (!AiModelStore.isInstalled(ctx)) {
            throw new IllegalStateException("not_ready");
        }
        String text;
        synchronized (LOCK) {
            // The field is set only after initialize returns, so a failing initialize leaves
            // engine null and the next call tries again.
            if (engine == null) {
                Engine created = new Engine(new EngineConfig(AiModelStore.modelFile(ctx).getAbsolutePath()));
                created.initialize();
                engine = created;
            }
            Conversation conversation = engine.createConversation();
            try {
                text = conversation.sendMessage(Message.of(prompt)).toString();
            } finally {
                // Closed even when sendMessage throws, so no conversation outlives its prompt.
                conversation.close();
            }
        }
        text = text.trim();
        if (text.isEmpty()) {
            throw new IllegalStateException("empty");
        }
        return text;
    }

    /** Closes the engine, so the model files can go. */
    static void release() {
        synchronized (LOCK) {
            if (engine != null) {
                engine.close();
                engine = null;
            }
        }
    }
}
