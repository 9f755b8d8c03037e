/*
 * Keeps one process-wide map, reached through getInstance. getInstance creates the instance with
 * kind 1 on first use and returns that same object on later calls.
 */
package unnamed;

import java.util.HashMap;

public final class FlutterEngineCache {
    public static volatile FlutterEngineCache volatileInstance;
    public static FlutterEngineCache instance;
    /**
     * Created empty by the constructor and final, so the map object is never replaced; what it
     * holds is up to the code that uses the cache.
     */
    public final HashMap map;

    /**
     * Both branches create an empty HashMap, so the argument does not change the result.
     */
    public FlutterEngineCache(int kind) {
        switch (kind) {
            case 1:
                this.map = new HashMap();
                break;
            default:
                this.map = new HashMap();
                break;
        }
    }

    /**
     * The shared instance is created on the first call and reused afterwards.
     */
    public static FlutterEngineCache getInstance() {
        if (instance == null) {
            instance = new FlutterEngineCache(1);
        }
        return instance;
    }
}
