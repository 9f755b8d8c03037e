// Kotlin reflect (descriptors): StorageKt.getValue, reading a delegated property from its lazy value.
package unnamed;

public final class LangSupport {
    private LangSupport() {
    }

    public static Object delegateValue(NotNullLazyValue value, PropertyRef property) {
        return value.execute();
    }

    /** kotlin.comparisons.compareValues: null sorts before any value. */
    public static int compareNullable(Comparable a, Comparable b) {
        return JvmFns.compareValues(a, b);
    }
}
