// kotlinx.coroutines.CancellableContinuation: k = tryResume(value, onCancellation) giving a token or null, n = completeResume(token).
package unnamed;

public interface ic extends Continuation {
    xs1 k(Object value, VoiceCallback onCancellation);

    void n(Object token);
}
