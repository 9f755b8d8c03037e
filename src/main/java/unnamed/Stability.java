/*
 * Two-valued enum, STABLE or UNSTABLE, with no other state.
 */
package unnamed;

public enum Stability {
    STABLE,
    UNSTABLE;
}
