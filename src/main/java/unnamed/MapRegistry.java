package unnamed;

import java.util.HashMap;

public final class MapRegistry {
    public static volatile MapRegistry volatileInstance;
    public static MapRegistry instance;
    public final HashMap map;

    /**
     * Both branches create an empty HashMap, so the argument does not change the result.
     */
    public MapRegistry(int kind) {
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
    public static MapRegistry getInstance() {
        if (instance == null) {
            instance = new MapRegistry(1);
        }
        return instance;
    }
}
