// Kotlin reflect (runtime structure): ReflectJavaEnumAnnotationArgument, a named annotation argument.
package unnamed;

public final class EnumArgument {
    public final ClassName name;
    public final Enum value;

    public EnumArgument(ClassName name, Enum value) {
        this.name = name;
        this.value = value;
    }
}
