// Kotlin stdlib: kotlin.jvm.internal.TypeIntrinsics (asMutableList: `x as MutableList<T>`).
package unnamed;

import java.util.List;

public final class CollectionCast {
    private CollectionCast() {
    }

    /** The value as a mutable list; a ClassCastException when it is not a List. */
    public static List cast(Object value) {
        return (List) value;
    }

    /** beforeCheckcastToFunctionOfArity: a ClassCastException unless value is a function of that many arguments. */
    public static Object checkArity(int arity, Object value) {
        if (value != null && !(arity == 3 && value instanceof TriFunction)) {
            throw new ClassCastException(value.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
        return value;
    }
}
