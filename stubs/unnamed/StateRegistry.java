// AndroidX savedstate: androidx.savedstate.SavedStateRegistry (only handed on here).
package unnamed;

public class StateRegistry {
}
