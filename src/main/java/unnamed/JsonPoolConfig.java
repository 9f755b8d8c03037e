/*
 * Reads the pool size once, at class load, from the kotlinx.serialization.json.pool.size system
 * property, and uses 2097152 when the property is missing or not an integer.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.Result;

public abstract class JsonPoolConfig {
    public static final int POOL_SIZE;

    static {
        Object parsed;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // A missing property makes this throw, and the catch turns that into the default.
            property.getClass();
            parsed = StringsKt.toIntOrNull(property);
        } catch (Throwable e) {
            parsed = new Result.Failure(e);
        }
        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        Integer num = (Integer) parsed;
        POOL_SIZE = num != null ? num : 2097152;
    }
}
