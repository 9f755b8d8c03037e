// Kotlin stdlib: kotlin.collections.MapsKt (mapOf(vararg Pair), plus, putAll(Pair[])).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    /** mapOf(vararg pairs): insertion-ordered, later keys win, null keys and values allowed. */
    public static Map mapOf(ChannelSpec... pairs) {
        // With no pairs this gives a new empty LinkedHashMap, where Kotlin's mapOf returns
        // emptyMap().
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        putPairs(map, pairs);
        return map;
    }

    /** map + other: a new map with the entries of both, other's values winning. */
    public static Map plus(Map map, Map other) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.putAll(other);
        return result;
    }

    /** map.putAll(pairs). */
    public static void putPairs(Map map, ChannelSpec[] pairs) {
        for (ChannelSpec pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
