// Firebase components: com.google.firebase.components.ComponentFactory (makes a component's instance).
package unnamed;

public interface ComponentFactory {
}
