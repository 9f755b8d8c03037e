// Kotlin reflect (descriptors): the flags an accessor descriptor reads (inline, default).
package unnamed;

public final class AccessorFlags {
    public final boolean isInline;
    public final boolean isDefault;

    public AccessorFlags(boolean isInline, boolean isDefault) {
        this.isInline = isInline;
        this.isDefault = isDefault;
    }
}
