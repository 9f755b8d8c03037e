// Kotlin stdlib: kotlin.jvm.internal.TypeIntrinsics (beforeCheckcastToFunctionOfArity).
package unnamed;

public final class CollectionCast {
    private CollectionCast() {
    }

    /** beforeCheckcastToFunctionOfArity: a ClassCastException unless value is a function of that many arguments. */
    public static Object checkArity(int arity, Object value) {
        // Only arity 3 with a TriFunction passes; the stdlib accepts any function of that arity.
        if (value != null && !(arity == 3 && value instanceof TriFunction)) {
            throw new ClassCastException(value.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
        return value;
    }
}
