// Firebase components: com.google.firebase.components.Dependency (the interface a component needs).
package unnamed;

public final class Dependency {
    public final InterfaceKey interfaceKey;

    public Dependency(InterfaceKey interfaceKey) {
        this.interfaceKey = interfaceKey;
    }

    @Override
    public boolean equals(Object other) {
        // Firebase also compares the dependency's type and injection kind.
        return other instanceof Dependency && ((Dependency) other).interfaceKey.equals(interfaceKey);
    }

    @Override
    public int hashCode() {
        return interfaceKey.hashCode();
    }
}
