// kotlinx.coroutines.ChildHandle: the link from a parent job to a child.
package unnamed;

public interface ChildHandle extends DisposableHandle {
    boolean childCancelled(Throwable cause);

    Job getParent();
}
