// Kotlin stdlib: kotlin.jvm.internal.TypeReference for a class without type arguments (what typeOf gives without kotlin-reflect).
package unnamed;

public final class ClassTypeRef implements TypeRef {
    public final ClassRef classifier;

    public ClassTypeRef(ClassRef classifier) {
        this.classifier = classifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassTypeRef && classifier.equals(((ClassTypeRef) other).classifier);
    }

    @Override
    public int hashCode() {
        return classifier.hashCode();
    }

    @Override
    public String toString() {
        // Prints the bare Java name, while the stdlib TypeReference prints the Kotlin name plus a
        // no-reflection note.
        return classifier.getJavaClass().getName();
    }
}
