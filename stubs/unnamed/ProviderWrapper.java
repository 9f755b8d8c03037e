// Dagger (as bundled in Play Core): InstanceFactory (kind 0, gives value) and a lazy view of a Provider (kind 20).
package unnamed;

public final class ProviderWrapper implements Namer {
    public final int kind;
    public final Object value;

    public ProviderWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        return kind == 20 ? ((Provider) value).get() : value;
    }
}
