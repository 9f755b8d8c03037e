// Kotlin reflect (descriptors): selectMostSpecificInEachOverridableGroup (drops members that another member of the set overrides).
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class OverrideFiltering {
    private OverrideFiltering() {
    }

    /** selector maps each element to its CallableDescriptor handle. */
    public static Collection filter(Collection items, Function1 selector) {
        if (items.size() <= 1) {
            return items;
        }
        // Kotlin keeps the most specific member of each overridable group; this stub just drops
        // items that another item overrides, even transitively.
        Set overridden = new HashSet();
        for (Object item : items) {
            ArrayDeque pending = new ArrayDeque(((CallableDescriptor) selector.invoke(item)).getOverriddenDescriptors());
            while (!pending.isEmpty()) {
                Object next = pending.poll();
                if (overridden.add(next)) {
                    pending.addAll(((CallableDescriptor) next).getOverriddenDescriptors());
                }
            }
        }
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (!overridden.contains(selector.invoke(item))) {
                result.add(item);
            }
        }
        return result;
    }
}
