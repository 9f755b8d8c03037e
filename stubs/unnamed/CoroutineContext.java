// kotlin.coroutines.CoroutineContext: an indexed set of elements, one per key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public interface CoroutineContext {
    /** The element stored under key, or null. */
    Element get(Key key);

    /** The elements of this context and of other; other's element wins where keys repeat. */
    default CoroutineContext plus(CoroutineContext other) {
        // Always builds a new Combined, even when one side is empty; Kotlin returns the other side
        // unchanged and keeps the interceptor last.
        Combined combined = new Combined();
        combined.addAll(this);
        combined.addAll(other);
        return combined;
    }

    interface Key {
    }

    interface Element extends CoroutineContext {
        Key getKey();

        @Override
        default Element get(Key key) {
            return getKey() == key ? this : null;
        }
    }

    /** Several elements together (kotlin.coroutines.CombinedContext). */
    final class Combined implements CoroutineContext {
        final Map<Key, Element> elements = new LinkedHashMap<>();

        void addAll(CoroutineContext context) {
            if (context instanceof Combined) {
                elements.putAll(((Combined) context).elements);
            } else if (context instanceof Element) {
                elements.put(((Element) context).getKey(), (Element) context);
            }
        }

        @Override
        public Element get(Key key) {
            return elements.get(key);
        }

        @Override
        public String toString() {
            return elements.values().toString();
        }
    }
}
