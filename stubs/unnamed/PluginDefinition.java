// Ktor: ClientPlugin built by createClientPlugin(name, createConfiguration, body); its key is named after it.
package unnamed;

public final class PluginDefinition {
    public final String name;
    public final ConfigSupplier createConfiguration;
    public final EntryFormatter body;
    public final NamedAttributeKey key;

    public PluginDefinition(String name, ConfigSupplier createConfiguration, EntryFormatter body) {
        this.name = name;
        this.createConfiguration = createConfiguration;
        this.body = body;
        this.key = new NamedAttributeKey(name, null);
    }
}
