// Kotlin reflect: small lambdas of the member scopes (nested-class name filters; the handle selectors of override filtering).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ClassFilters implements Function1 {
    /** A nested class without a simple name (anonymous). */
    public static final ClassFilters CLASS_FILTER = new ClassFilters(0);
    /** A nested class's simple name as a Name, or null when it is not a valid identifier. */
    public static final ClassFilters CLASS_MAPPER = new ClassFilters(1);
    /** Each descriptor is its own handle. */
    public static final ClassFilters FUNCTION_SELECTOR = new ClassFilters(2);
    public static final ClassFilters VARIABLE_SELECTOR = new ClassFilters(2);
    public static final ClassFilters CALLABLE_SELECTOR = new ClassFilters(2);

    public final int mode;

    public ClassFilters(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 0:
                return ((Class) value).getSimpleName().isEmpty();
            case 1: {
                String name = ((Class) value).getSimpleName();
                return Name.isValidIdentifier(name) ? Name.identifier(name) : null;
            }
            default:
                return value;
        }
    }
}
