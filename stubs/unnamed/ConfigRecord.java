// Play Core asset delivery: the per-pack transfer progress record the pack service keeps.
package unnamed;

public final class ConfigRecord {
}
