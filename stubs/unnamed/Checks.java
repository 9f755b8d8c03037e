// Kotlin stdlib / library precondition helpers gathered under one renamed name (Intrinsics.checkNotNullParameter, ...).
package unnamed;

public final class Checks {
    private Checks() {
    }

    /** Throws NullPointerException naming the argument when value is null. */
    public static void notNull(String name, Object value) {
        // The message is just the bare name, while Kotlin's check also names the method.
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
