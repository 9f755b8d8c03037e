/*
 * The field is volatile, so a destination written on one thread is seen by the thread that reads
 * it.
 */
package unnamed;

/**
 * The screen a tapped notification asked for. MainActivity writes the "nuvani.destination"
 * extra here; "takeDestination" reads it through {@link NotificationSettings#readDestination()}
 * and clears it.
 */
public abstract class NavigationState {
    public static volatile String requestedDestination;
}
