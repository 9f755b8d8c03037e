// Dagger (as bundled in Play Core): DoubleCheck, a provider that makes its value once and keeps it.
package unnamed;

import javax.inject.Provider;

public final class DoubleCheck {
    private static final Object UNSET = new Object();
    private Provider factory;
    private volatile Object value = UNSET;

    public DoubleCheck(Provider factory) {
        this.factory = factory;
    }

    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    // No reentrance check; Dagger throws when a recursive call returned a
                    // different value.
                    result = factory.get();
                    value = result;
                    factory = null;
                }
            }
        }
        return result;
    }
}
