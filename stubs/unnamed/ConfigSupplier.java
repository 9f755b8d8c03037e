// Ktor client plugin: the lambda creating a plugin's configuration (the int picks the body; no members are called).
package unnamed;

public final class ConfigSupplier {
    public final int id;

    public ConfigSupplier(int id) {
        this.id = id;
    }
}
