// Kotlin reflect (descriptors): DescriptorUtils.getContainingModule.
package unnamed;

public final class DescriptorFns {
    private DescriptorFns() {
    }

    public static ModuleSymbol moduleOf(Descriptor descriptor) {
        for (Descriptor d = descriptor; d != null; d = d.getContainingDeclaration()) {
            if (d instanceof ModuleSymbol) {
                return (ModuleSymbol) d;
            }
        }
        throw new IllegalStateException("Descriptor without a containing module: " + descriptor);
    }
}
