// Dagger (as bundled in Play Core): DoubleCheck, a provider that makes its value once and keeps it.
package unnamed;

public final class Provider {
    private static final Object UNSET = new Object();
    private Namer factory;
    private volatile Object value = UNSET;

    public Provider(Namer factory) {
        this.factory = factory;
    }

    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = factory.get();
                    value = result;
                    factory = null;
                }
            }
        }
        return result;
    }
}
