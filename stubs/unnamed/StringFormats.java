// Kotlin stdlib: kotlin.jvm.internal.Intrinsics.stringPlus (a string template: prefix + value).
package unnamed;

public final class StringFormats {
    private StringFormats() {
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }
}
