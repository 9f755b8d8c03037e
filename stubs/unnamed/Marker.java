// kotlinx.coroutines flow: the state object a suspended emit keeps in its frame (no members are called).
package unnamed;

public interface Marker {
}
