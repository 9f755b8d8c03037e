// AndroidX fragment: the FragmentActivity host callbacks (fragment state, configuration listeners, detach, back dispatcher).
package unnamed;

public interface ActivityHost {
    SavedState getFragmentState();

    void addObserver(Consumer observer);

    void removeObserver(Consumer observer);

    void onDetach();

    CloseableOwner getOnBackPressedDispatcher();
}
