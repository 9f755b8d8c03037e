// Kotlin stdlib: kotlin.jvm.internal.PropertyReference1Impl (a read-only property reference, for delegates).
package unnamed;

public final class ReadOnlyPropertyRef implements PropertyRef {
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public ReadOnlyPropertyRef(Class owner, String name, String signature, int flags) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
