// Play Core asset delivery: the per-pack transfer progress record the pack service keeps.
package unnamed;

import java.util.HashMap;

public final class ConfigRecord {
    public final HashMap<String, Double> progress = new HashMap<>();
}
