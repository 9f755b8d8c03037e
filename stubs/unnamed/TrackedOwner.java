// Origin unclear: an owner tracked through a weak reference; no members are called.
package unnamed;

public interface TrackedOwner {
}
