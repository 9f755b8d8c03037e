// Origin unclear: the parent a descriptor hangs under; no members are called.
package unnamed;

public interface ParentOwner {
}
