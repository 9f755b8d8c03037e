// Kotlin reflect (runtime structure): ReflectJavaArrayAnnotationArgument, a named annotation argument.
package unnamed;

public final class ArrayArgument {
    public final Name name;
    public final Object[] value;

    public ArrayArgument(Name name, Object[] value) {
        this.name = name;
        this.value = value;
    }
}
