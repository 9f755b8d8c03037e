/*
 * Runs a list of stage functions over a subject one after another; each stage receives this
 * object, the current subject and a scope, and may suspend. Waiting callers' continuations sit on
 * a stack indexed by depth: proceed pushes one, and runStages either finishes every remaining
 * stage directly, after which proceed pops it and returns the subject, or stops at a suspending
 * stage and leaves it for resumeStage. stageIndex is shared by nested proceed calls, so each stage
 * runs once per start.
 */
package unnamed;

import java.util.List;

import kotlin.Result;

public final class PipelineContinuation extends PipelineBase {

    public final List stages;
    public final PipelineScope scope;
    public Object subject;
    /**
     * Stack of waiting continuations with one slot per stage; depth is the top index and -1 when
     * empty.
     */
    public final Continuation[] continuations;
    public int depth;
    /**
     * Index of the next stage to run.
     */
    public int stageIndex;

    public PipelineContinuation(Object subject, Object context, List stages) {
        super(context);
        subject.getClass();
        context.getClass();
        stages.getClass();
        this.stages = stages;
        this.scope = new PipelineScope(this);
        this.subject = subject;
        this.continuations = new Continuation[stages.size()];
        this.depth = -1;
    }

    @Override
    public CoroutineContext getContext() {
        return this.scope.getContext();
    }

    public Object start(Object subject, CoroutineBase continuation) {
        this.stageIndex = 0;
        if (this.stages.size() == 0) {
            return subject;
        }
        subject.getClass();
        this.subject = subject;
        // A depth of 0 or more means a caller is still waiting, so starting again is rejected.
        if (this.depth >= 0) {
            ErrorLog.illegalState("Already started");
            return null;
        }
        return proceed(continuation);
    }

    public Object getSubject() {
        return this.subject;
    }

    public Object proceed(Continuation continuation) {
        Object next;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // All stages have already run, so the subject is returned without pushing anything.
        if (this.stageIndex == this.stages.size()) {
            next = this.subject;
        } else {
            Continuation intercepted = KotlinFns.intercepted(continuation);
            // Pushes the intercepted caller so resumeStage can wake it if a stage suspends.
            int pushed = this.depth + 1;
            this.depth = pushed;
            this.continuations[pushed] = intercepted;
            // all remaining stages finished without suspending
            if (runStages(true)) {
                // Pops the entry just pushed, since no stage consumed it. Example with two stages
                // that never suspend: push to depth 0, run both so stageIndex reaches 2, pop back
                // to -1 and return the subject.
                int popped = this.depth;
                if (popped < 0) {
                    ErrorLog.illegalState("No more continuations to resume");
                    return null;
                }
                this.depth = popped - 1;
                this.continuations[popped] = null;
                next = this.subject;
            } else {
                next = suspended;
            }
        }
        if (next == suspended) {
            continuation.getClass();
        }
        return next;
    }

    public Object proceedWith(Continuation continuation, Object subject) {
        subject.getClass();
        this.subject = subject;
        return proceed(continuation);
    }

    /**
     * Loops over stages until one returns COROUTINE_SUSPENDED, giving false, or the list ends. At
     * the end, direct=true returns true for the caller to pop its own entry; otherwise the top
     * waiting continuation is resumed with the subject.
     */
    public final boolean runStages(boolean direct) {
        Object invoked;
        do {
            int i = this.stageIndex;
            List list = this.stages;
            if (i == list.size()) {
                if (direct) {
                    return true;
                }
                resumeStage(this.subject);
                return false;
            }
            // Advancing before the call means a stage that calls proceed continues with the
            // following stage, not itself.
            this.stageIndex = i + 1;
            TriFunction stage = (TriFunction) list.get(i);
            try {
                Object subject = this.subject;
                PipelineScope pipelineScope = this.scope;
                stage.getClass();
                subject.getClass();
                CollectionCast.checkArity(3, stage);
                invoked = stage.invoke(this, subject, pipelineScope);
            } catch (Throwable th) {
                // A throwing stage resumes the top waiting continuation with the failure instead
                // of rethrowing.
                resumeStage(new Result.Failure(th));
                return false;
            }
        } while (invoked != CoroutineSingletons.COROUTINE_SUSPENDED);
        return false;
    }

    /**
     * Pops the top continuation and resumes it; a Result.Failure is unwrapped to its throwable and
     * passed on in a new failure.
     */
    public final void resumeStage(Object obj) {
        int top = this.depth;
        if (top >= 0) {
            Continuation[] pending = this.continuations;
            Continuation waiting = pending[top];
            waiting.getClass();
            int popped = this.depth;
            this.depth = popped - 1;
            pending[popped] = null;
            if (obj instanceof Result.Failure) {
                Throwable failure = Results.exceptionOrNull(obj);
                failure.getClass();
                try {
                    failure.getCause();
                } catch (Throwable th) {
                }
                waiting.resumeWith(new Result.Failure(failure));
            } else {
                waiting.resumeWith(obj);
            }
        } else {
            ErrorLog.illegalState("No more continuations to resume");
        }
    }
}
