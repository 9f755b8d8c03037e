// AndroidX fragment: the fragment state a FragmentController keeps for its host (only handed on here).
package unnamed;

public class SavedState {
}
