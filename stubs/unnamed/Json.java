// kotlinx.serialization.json.Json: a configured Json format with its per-descriptor schema cache.
package unnamed;

public class Json {
    public final JsonConfiguration configuration;
    public final SchemaCache schemaCache = new SchemaCache();

    public Json(JsonConfiguration configuration) {
        this.configuration = configuration;
    }
}
