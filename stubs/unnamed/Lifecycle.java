// AndroidX lifecycle: androidx.lifecycle.Lifecycle (an owner's lifecycle; only handed on here).
package unnamed;

/**
 * Empty here; androidx Lifecycle is abstract, with addObserver, removeObserver and
 * getCurrentState.
 */
public class Lifecycle {
}
