// Kotlin compiler helpers: string-template builders (concat) and the when-on-enum index table (index).
package unnamed;

public final class Helpers {
    private Helpers() {
    }

    /** A builder holding first + value + last, for a template that goes on. */
    public static StringBuilder concat(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last);
    }

    /** The branch index of an enum constant in a when over its enum. */
    public static int index(Enum value) {
        return value.ordinal();
    }
}
