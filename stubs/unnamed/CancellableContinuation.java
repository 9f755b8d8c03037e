// kotlinx.coroutines.CancellableContinuation: tryResume(value, onCancellation) gives a token or null; completeResume(token) delivers it.
package unnamed;

public interface CancellableContinuation extends Continuation {
    Symbol tryResume(Object value, VoiceCallback onCancellation);

    void completeResume(Object token);
}
