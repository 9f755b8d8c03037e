// Kotlin stdlib: the iterator function of flatMap over arrays (an array's elements in order).
package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public final class TypeArgIterator implements Function1 {
    public static final TypeArgIterator instance = new TypeArgIterator();

    private TypeArgIterator() {
    }

    @Override
    public Object invoke(Object array) {
        return Arrays.asList((Object[]) array).iterator();
    }
}
