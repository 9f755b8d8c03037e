/*
 * Callback interface for view changes, detachment, attachment and flag queries.
 */
package unnamed;

public interface ViewEventListener {
    void onViewChanged(int flag);
    void onViewDetached();
    void onAttach(io.flutter.view.b binding);
    boolean hasViewFlag(int flag);
}
