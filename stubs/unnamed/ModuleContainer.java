// Origin unclear: the component (module container) a ComponentProvider supplies; no members are called.
package unnamed;

public interface ModuleContainer {
}
