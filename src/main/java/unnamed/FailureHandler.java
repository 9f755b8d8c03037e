/*
 * Failure callback for a pack states query. Whatever the exception is, it answers the callback
 * once, with the status that VoskModelManager.buildPackStatus builds for packName and null bytes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A failed pack states query reports the pack as "unavailable" with no bytes. */
public final class FailureHandler implements Task.OnFailure {
    public final Function1 callback;
    public final String packName;

    public FailureHandler(Function1 callback, String packName) {
        this.callback = callback;
        this.packName = packName;
    }

    @Override
    public void onFailure(Exception e) {
        callback.invoke(VoskModelManager.buildPackStatus(packName, null));
    }
}
