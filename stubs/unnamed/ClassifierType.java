// Kotlin reflect (built-ins): FunctionTypeKind (package, class name prefix and the kind's number).
package unnamed;

public abstract class ClassifierType {
    public final FqName packageFqName;
    public final String classNamePrefix;
    public final int signatureType;

    public ClassifierType(FqName packageFqName, String classNamePrefix, int signatureType) {
        this.packageFqName = packageFqName;
        this.classNamePrefix = classNamePrefix;
        this.signatureType = signatureType;
    }

    @Override
    public String toString() {
        return packageFqName + "." + classNamePrefix + "N";
    }
}
