// Play services: the host (activity or fragment) a dialog-redirect action runs in.
package unnamed;

public interface ExecutionContext {
}
