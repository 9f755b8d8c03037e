/*
 * Completes the pending channel result with whatever status object it is invoked with, unchanged,
 * and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Answers a "voiceModelState" call with the status map the voice model check reports. */
public final class ModelStatusCallback implements Function1 {
    public final MethodResult result;

    public ModelStatusCallback(MethodResult result, int kind) {
        this.result = result;
    }

    @Override
    public Object invoke(Object status) {
        result.success(status);
        return null;
    }
}
