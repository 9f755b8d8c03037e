// Kotlin stdlib: kotlin.reflect.KParameter.Kind.
package unnamed;

public enum ParameterKind {
    INSTANCE, EXTENSION_RECEIVER, VALUE, CONTEXT
}
