// Kotlin stdlib: kotlin.collections.ArraysKt (filterNotNull into an ArrayList, joinToString(ByteArray)).
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ArrayUtils {
    private ArrayUtils() {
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
