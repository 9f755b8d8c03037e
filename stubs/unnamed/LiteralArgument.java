// Kotlin reflect (runtime structure): ReflectJavaLiteralAnnotationArgument, a named annotation argument.
package unnamed;

public final class LiteralArgument {
    public final ClassName name;
    public final Object value;

    public LiteralArgument(ClassName name, Object value) {
        this.name = name;
        this.value = value;
    }
}
