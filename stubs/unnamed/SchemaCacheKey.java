// kotlinx.serialization.json.internal.DescriptorSchemaCache.Key: an identity key for a cached value (the int is the merged-class id).
package unnamed;

public final class SchemaCacheKey {
    public final int id;

    public SchemaCacheKey(int id) {
        this.id = id;
    }
}
