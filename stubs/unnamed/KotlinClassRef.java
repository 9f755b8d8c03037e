// Kotlin reflect (runtime): ReflectKotlinClass, a loaded class together with its Kotlin class header.
package unnamed;

public final class KotlinClassRef {
    public final Class klass;
    public final ClassHeader classHeader;

    public KotlinClassRef(Class klass, ClassHeader classHeader) {
        this.klass = klass;
        this.classHeader = classHeader;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KotlinClassRef && klass == ((KotlinClassRef) other).klass;
    }

    @Override
    public int hashCode() {
        return klass.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + klass;
    }
}
