// kotlinx.coroutines.CancellableContinuation: tryResume(value, onCancellation) gives a token or null; completeResume(token) delivers it.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface CancellableContinuation extends Continuation {
    Symbol tryResume(Object value, Function1 onCancellation);

    void completeResume(Object token);
}
