/*
 * Interface joining ComponentSource and Finisher that exposes a ModuleContainer through
 * getComponent.
 */
package unnamed;

public interface ComponentProvider extends ComponentSource, Finisher {
    ModuleContainer getComponent();
}
