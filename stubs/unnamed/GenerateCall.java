// Firebase AI Logic: the suspend block of generateContent(prompt) (kind 1), run by runBlocking.
package unnamed;

public final class GenerateCall implements SuspendingTask {
    public final ContentGenerator generator;
    public final String prompt;
    public final Object continuation;
    public final int kind;

    public GenerateCall(ContentGenerator generator, String prompt, Object continuation, int kind) {
        this.generator = generator;
        this.prompt = prompt;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object execute(Continuation completion) {
        return generator.generateContent(prompt);
    }
}
