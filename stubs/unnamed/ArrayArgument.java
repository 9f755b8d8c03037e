// Kotlin reflect (runtime structure): ReflectJavaArrayAnnotationArgument, a named annotation argument.
package unnamed;

public final class ArrayArgument {
    public final ClassName name;
    public final Object[] value;

    public ArrayArgument(ClassName name, Object[] value) {
        this.name = name;
        this.value = value;
    }
}
