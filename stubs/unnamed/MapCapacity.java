// Kotlin stdlib: kotlin.collections.MapsKt.mapCapacity (HashMap capacity for an expected size).
package unnamed;

public final class MapCapacity {
    private MapCapacity() {
    }

    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /** The same as mapCapacity (called so by other callers). */
    public static int capacityFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }
}
