// Kotlin reflect (platform): the Java class id a Kotlin built-in class maps to, with its mutable counterpart's name if it has one.
package unnamed;

public final class MappedClassId {
    public final ClassIdentifier javaClassId;
    /** The mutable collection class (kotlin.collections.MutableList for List), or null. */
    public final FqName mutableFqName;

    public MappedClassId(ClassIdentifier javaClassId, FqName mutableFqName) {
        this.javaClassId = javaClassId;
        this.mutableFqName = mutableFqName;
    }
}
