// Dagger (as bundled in Play Core): InstanceFactory (kind 0, gives value) and a lazy view of a DoubleCheck (kind 20).
package unnamed;

import javax.inject.Provider;

public final class ProviderWrapper implements Provider {
    public final int kind;
    public final Object value;

    public ProviderWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        return kind == 20 ? ((DoubleCheck) value).get() : value;
    }
}
