// Kotlin stdlib: kotlin.collections.ArrayDeque (a list used as a deque).
package unnamed;

import java.util.ArrayList;

public class Collection2 extends ArrayList<Object> {
}
