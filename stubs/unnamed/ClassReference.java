// Kotlin reflect (descriptors): ClassId (package FqName and relative class name).
package unnamed;

public final class ClassReference {
    public final FqName packageName;
    public final Name relativeName;

    public ClassReference(FqName packageName, Name relativeName) {
        this.packageName = packageName;
        this.relativeName = relativeName;
    }

    /**
     * Unlike Kotlin's ClassId, equality ignores locality, since this stub keeps no local-class
     * flag.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ClassReference && packageName.equals(((ClassReference) other).packageName)
                && relativeName.equals(((ClassReference) other).relativeName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode() * 31 + relativeName.hashCode();
    }

    @Override
    public String toString() {
        return packageName.asString().replace('.', '/') + "/" + relativeName;
    }
}
