// Kotlin stdlib: string building helpers the compiler emits (append a value, then a closing character).
package unnamed;

public final class StringConcat {
    private StringConcat() {
    }

    /** builder.append(value).append(suffix).toString(). */
    public static String appendWithSuffix(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** prefix + value. */
    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    /** prefix + value + suffix. */
    public static String wrapInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
