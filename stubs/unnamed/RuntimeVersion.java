// Kotlin stdlib: kotlin.KotlinVersion (CURRENT, the runtime's version, as in the library's client header).
package unnamed;

public final class RuntimeVersion {
    public static final kotlin.KotlinVersion CURRENT = kotlin.KotlinVersion.CURRENT;

    private RuntimeVersion() {
    }
}
