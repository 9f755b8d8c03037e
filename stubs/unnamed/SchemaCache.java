// kotlinx.serialization.json.internal.DescriptorSchemaCache: per descriptor, values stored under keys.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {
    public final ConcurrentHashMap map = new ConcurrentHashMap(16);
}
