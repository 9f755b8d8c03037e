// Play Core asset delivery: the pack-status adjuster a getPackStates call is given (status, pack name -> status).
package unnamed;

public interface PackStatusAdjuster {
    int adjust(int status, String packName);
}
