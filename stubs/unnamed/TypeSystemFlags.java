// Kotlin reflect: whether types are built by the descriptor-based (K1) implementation (system property kotlin.reflect.jvm.useK1Implementation).
package unnamed;

public final class TypeSystemFlags {
    public static final boolean enabled = Boolean.getBoolean("kotlin.reflect.jvm.useK1Implementation");

    private TypeSystemFlags() {
    }
}
