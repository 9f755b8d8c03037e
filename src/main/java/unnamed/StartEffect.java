/*
 * Effect tied to an EffectOwner whose execute null-checks the container and consults
 * owner.shouldSkip before reading the container's context.
 */
package unnamed;

import android.view.ViewGroup;

public final class StartEffect extends EffectBase {

    public final EffectOwner owner;

    public StartEffect(EffectOwner owner) {
        this.owner = owner;
    }

    @Override
    public void execute(ViewGroup container) {
        container.getClass();
        if (this.owner.shouldSkip()) {
            throw null;
        }
        container.getContext();
        throw null;
    }
}
