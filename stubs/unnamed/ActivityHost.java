// AndroidX fragment: the FragmentActivity host callbacks (fragment state, configuration listeners, detach, back dispatcher).
package unnamed;

public interface ActivityHost {
    SavedState getFragmentState();

    void addObserver(Listener2 observer);

    void removeObserver(Listener2 observer);

    void onDetach();

    CloseableOwner getOnBackPressedDispatcher();
}
