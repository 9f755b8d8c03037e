// Kotlin reflect (descriptors): LockBasedStorageManager.LockBasedNotNullLazyValue, computed once on first use.
package unnamed;

public final class NotNullLazyValue implements Finisher {
    public final Object storage;
    private Finisher computable;
    private volatile Object value;

    public NotNullLazyValue(Object storage, Finisher computable) {
        this.storage = storage;
        this.computable = computable;
    }

    @Override
    public Object execute() {
        Object result = value;
        if (result != null) {
            return result;
        }
        // storage is ignored, and this stub locks on itself, whereas the real value takes the
        // storage manager's lock.
        synchronized (this) {
            if (value == null) {
                Object computed = computable.execute();
                if (computed == null) {
                    throw new IllegalStateException("compute() returned null");
                }
                value = computed;
                computable = null;
            }
            return value;
        }
    }
}
