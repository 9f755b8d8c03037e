// Kotlin stdlib / library throw helpers gathered under one renamed name (require, check, error).
package unnamed;

public final class Raise {
    private Raise() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A branch the caller never expects to reach. */
    public static void unexpected() {
        throw new IllegalStateException();
    }
}
