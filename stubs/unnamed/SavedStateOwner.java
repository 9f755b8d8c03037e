// AndroidX savedstate: androidx.savedstate.SavedStateRegistryOwner.
package unnamed;

public interface SavedStateOwner {
    StateRegistry getSavedStateRegistry();
}
