// kotlin.coroutines.jvm.internal.ContinuationImpl: the frame of a suspend function; resumeWith runs invokeSuspend and hands its outcome to the completion.
package unnamed;

import kotlin.Result;

public abstract class CoroutineBase implements Continuation {
    /** Set by the constructor, or by a launcher for a lambda made with a null completion. */
    public Continuation completion;
    private final CoroutineContext context;

    public CoroutineBase(Continuation completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public CoroutineBase(Continuation completion, CoroutineContext context) {
        this.completion = completion;
        this.context = context;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        if (context != null) {
            return context;
        }
        return completion != null ? completion.getContext() : EmptyContext.INSTANCE;
    }

    /** A suspended body resumes this frame again later; otherwise its value or failure goes on. */
    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable e) {
            outcome = new Result.Failure(e);
        }
        // A null completion drops the outcome; Kotlin fails fast there, and it also unrolls nested
        // frames in a loop instead of recursing.
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
