// kotlinx-metadata: the read-context extensions of the registered MetadataExtensions (none are registered here).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StorageFactory {
    private StorageFactory() {
    }

    /** One context extension per registered metadata extension; a new, empty list here. */
    public static List create() {
        return new ArrayList();
    }
}
