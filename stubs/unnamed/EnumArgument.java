// Kotlin reflect (runtime structure): ReflectJavaEnumAnnotationArgument, a named annotation argument.
package unnamed;

public final class EnumArgument {
    public final Name name;
    public final Enum value;

    public EnumArgument(Name name, Enum value) {
        this.name = name;
        this.value = value;
    }
}
