// Kotlin stdlib / kotlinx helpers gathered under one renamed name (c = Channel(capacity) with defaults).
package unnamed;

public final class cg0 {
    private cg0() {
    }

    /** Channel(capacity); onBufferOverflow is left at SUSPEND by the defaults mask. */
    public static q8 c(int capacity, Object onBufferOverflow, int defaults) {
        return new q8(capacity);
    }
}
