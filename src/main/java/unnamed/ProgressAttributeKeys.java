/*
 * The static initializer builds two named attribute keys for upload and download progress
 * listeners and a plugin definition named "BodyProgress".
 */
package unnamed;

public abstract class ProgressAttributeKeys {
    public static final NamedAttributeKey uploadProgressKey;
    public static final NamedAttributeKey downloadProgressKey;
    public static final PluginDefinition bodyProgressPlugin;

    static {
        // Built first and passed to the plugin definition at the end.
        EntryFormatter entryFormatter = new EntryFormatter(2);
        ClassRef uploadClass = ClassLookup.factory.kotlinClass(ProgressCallback.class);
        TypeRef uploadType = null;
        try {
            uploadType = ClassLookup.typeOf(ProgressCallback.class);
        } catch (Throwable ignored) {
            // the full type is optional; the key keeps only the class then
        }
        // Both keys carry ProgressCallback's class; when typeOf fails, the type part stays null.
        uploadProgressKey = new NamedAttributeKey("UploadProgressListenerAttributeKey", new TypeInfo(uploadClass, uploadType));
        ClassRef downloadClass = ClassLookup.factory.kotlinClass(ProgressCallback.class);
        TypeRef downloadType = null;
        try {
            downloadType = ClassLookup.typeOf(ProgressCallback.class);
        } catch (Throwable ignored) {
            // the full type is optional; the key keeps only the class then
        }
        downloadProgressKey = new NamedAttributeKey("DownloadProgressListenerAttributeKey", new TypeInfo(downloadClass, downloadType));
        // The supplier and formatter are created with fixed integer arguments and handed to the
        // plugin unchanged.
        bodyProgressPlugin = new PluginDefinition("BodyProgress", new ConfigSupplier(3), entryFormatter);
    }
}
