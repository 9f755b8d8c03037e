/*
 * Base for effects run on a ViewGroup: subclasses implement execute, while prepareEffect and
 * onCommit only null-check their arguments by default.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class EffectBase {
    public boolean started;

    public void prepareEffect(TransitionEvent transition, ViewGroup container) {
        transition.getClass();
        container.getClass();
    }

    public void onCommit(ViewGroup container) {
        container.getClass();
    }

    public abstract void execute(ViewGroup container);
}
