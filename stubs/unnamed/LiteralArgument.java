// Kotlin reflect (runtime structure): ReflectJavaLiteralAnnotationArgument, a named annotation argument.
package unnamed;

public final class LiteralArgument {
    public final Name name;
    public final Object value;

    public LiteralArgument(Name name, Object value) {
        this.name = name;
        this.value = value;
    }
}
