// Kotlin stdlib: kotlin.collections.ArraysKt (toSet, filterNotNull, toList(ByteArray), joinToString(ByteArray)).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** elements.toSet() (also setOf(vararg)): insertion-ordered. */
    public static Set toSet(Object[] elements) {
        switch (elements.length) {
            case 0:
                return SetsKt.emptySet();
            case 1:
                return Collections.singleton(elements[0]);
            default:
                LinkedHashSet set = new LinkedHashSet(MapsKt.mapCapacity(elements.length));
                Collections.addAll(set, elements);
                return set;
        }
    }

    /** elements.filterNotNull(). */
    public static ArrayList filterNotNull(Object[] elements) {
        ArrayList result = new ArrayList();
        for (Object element : elements) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    /** bytes.toList(): the bytes boxed, in order. */
    public static List toList(byte[] bytes) {
        switch (bytes.length) {
            case 0:
                return CollectionsKt.emptyList();
            case 1:
                return Collections.singletonList(bytes[0]);
            default:
                ArrayList list = new ArrayList(bytes.length);
                for (byte b : bytes) {
                    list.add(b);
                }
                return list;
        }
    }

    /**
     * bytes.joinToString(separator, transform = transform). defaultsMask bits (Kotlin's $default
     * mask): 1 separator, 2 prefix, 4 postfix, 8 limit, 16 truncated, 32 transform.
     */
    public static String joinToString(byte[] bytes, CharSequence separator, Function1 transform, int defaultsMask) {
        CharSequence sep = (defaultsMask & 1) != 0 ? ", " : separator;
        Function1 fn = (defaultsMask & 32) != 0 ? null : transform;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                out.append(sep);
            }
            if (fn != null) {
                out.append((CharSequence) fn.invoke(bytes[i]));
            } else {
                out.append(bytes[i]);
            }
        }
        return out.toString();
    }
}
