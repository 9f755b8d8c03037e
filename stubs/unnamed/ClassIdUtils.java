// Kotlin reflect (descriptors): DescriptorUtilsKt.getClassId (the class id of a class descriptor).
package unnamed;

public final class ClassIdUtils {
    private ClassIdUtils() {
    }

    /**
     * Never null; a real getClassId walks containers and gives null for a local class.
     */
    public static ClassIdentifier classIdOf(ClassDescriptorBase descriptor) {
        return new ClassIdentifier(descriptor.fqName());
    }
}
