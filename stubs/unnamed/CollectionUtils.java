// Kotlin stdlib: kotlin.collections.CollectionsKt (take, drop, takeLast, chunked, joinToString in the argument order the call sites use; toUnmodifiableSet).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Kotlin's list results: empty -> the empty list, one element -> a one-element list. */
    private static List optimize(List list) {
        switch (list.size()) {
            case 0:
                return CollectionsKt.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    /** A read-only view of the set. */
    public static Set toUnmodifiableSet(Set set) {
        return Collections.unmodifiableSet(set);
    }

    private static void requireCount(int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
    }

    /** items.take(n): the first n elements. */
    public static List take(int n, Iterable items) {
        requireCount(n);
        ArrayList result = new ArrayList();
        Iterator it = items.iterator();
        while (result.size() < n && it.hasNext()) {
            result.add(it.next());
        }
        return optimize(result);
    }

    /** items.drop(n): all but the first n elements. */
    public static List drop(int n, Iterable items) {
        requireCount(n);
        ArrayList result = new ArrayList();
        int index = 0;
        for (Object item : items) {
            if (index++ >= n) {
                result.add(item);
            }
        }
        return optimize(result);
    }

    /** list.takeLast(n): the last n elements. */
    public static List takeLast(int n, List list) {
        requireCount(n);
        int size = list.size();
        if (n >= size) {
            return CollectionsKt.toList(list);
        }
        return optimize(new ArrayList(list.subList(size - n, size)));
    }

    /** items.chunked(size): consecutive lists of size elements, the last one possibly shorter. */
    public static List chunked(int size, Iterable items) {
        if (size <= 0) {
            throw new IllegalArgumentException("size " + size + " must be greater than zero.");
        }
        ArrayList chunks = new ArrayList();
        ArrayList current = new ArrayList(size);
        for (Object item : items) {
            current.add(item);
            if (current.size() == size) {
                chunks.add(current);
                current = new ArrayList(size);
            }
        }
        if (!current.isEmpty()) {
            chunks.add(current);
        }
        return chunks;
    }

    /**
     * items.joinToString(separator, prefix, postfix, transform = transform). defaultsMask bits
     * (Kotlin's $default mask): 1 separator, 2 prefix, 4 postfix, 8 limit, 16 truncated,
     * 32 transform.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaultsMask) {
        // No limit argument exists, so output is never truncated as a limited joinToString would
        // be.
        CharSequence sep = (defaultsMask & 1) != 0 ? ", " : separator;
        CharSequence pre = (defaultsMask & 2) != 0 ? "" : prefix;
        CharSequence post = (defaultsMask & 4) != 0 ? "" : postfix;
        Function1 fn = (defaultsMask & 32) != 0 ? null : transform;
        StringBuilder out = new StringBuilder();
        out.append(pre);
        int count = 0;
        for (Object item : items) {
            if (++count > 1) {
                out.append(sep);
            }
            if (fn != null) {
                out.append((CharSequence) fn.invoke(item));
            } else if (item == null || item instanceof CharSequence) {
                out.append((CharSequence) item);
            } else if (item instanceof Character) {
                out.append(((Character) item).charValue());
            } else {
                out.append(item.toString());
            }
        }
        out.append(post);
        return out.toString();
    }
}
