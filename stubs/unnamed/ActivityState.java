// AndroidX fragment: FragmentManager, made by the host callbacks (only held here).
package unnamed;

public class ActivityState {
}
