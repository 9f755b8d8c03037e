// kotlinx-metadata: the MetadataExtensions companion (the registry of metadata extensions).
package unnamed;

public final class StorageProvider {
    public static final StorageProvider INSTANCE = new StorageProvider();

    private StorageProvider() {
    }
}
