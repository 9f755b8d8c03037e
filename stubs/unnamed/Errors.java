// Kotlin stdlib throw helpers gathered under one renamed name (require / check failing).
package unnamed;

public final class Errors {
    private Errors() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A @NotNull parameter received null ($$$reportNull$$$). */
    public static void reportNull(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Kotlin reflection's internal error with a + b + c + d, closing the parenthesis c opens. */
    public static void throwConcatenated(String a, Object b, String c, Object d) {
        throw new UnsupportedOperation(a + b + c + d + ")");
    }
}
