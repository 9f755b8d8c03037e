// Kotlin reflect (runtime structure): ReflectJavaClassAnnotationArgument, a named annotation argument.
package unnamed;

public final class ClassArgument {
    public final Name name;
    public final Class value;

    public ClassArgument(Name name, Class value) {
        this.name = name;
        this.value = value;
    }
}
