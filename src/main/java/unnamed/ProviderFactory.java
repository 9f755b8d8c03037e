package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

/**
 * mode selects what get builds. 0 builds an AssetPackServiceImpl from the context and both providers;
 * any other value resolves an AssetPackService.
 */
public final class ProviderFactory implements Namer {

    public final int mode;
    public final ModuleHolder module;
    public final Provider primaryProvider;
    public final Provider fallbackProvider;

    public ProviderFactory(ModuleHolder moduleHolder, Provider provider2, Provider provider3, int i) {
        this.mode = i;
        this.module = moduleHolder;
        this.primaryProvider = provider2;
        this.fallbackProvider = provider3;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                Context context = (Context) ((ProviderWrapper) module.target).value;
                Provider configProvider = this.primaryProvider;
                Object configRecord = configProvider.get();
                Object packStateFactory = fallbackProvider.get();

                return new AssetPackServiceImpl(
                        context,
                        (ConfigRecord) configRecord,
                        (PackStateFactory) packStateFactory);
            default:
                // Both providers are wrapped with tag 20. chatKey draws on primaryProvider and
                // chatFactory on fallbackProvider.
                Context context2 = (Context) ((ProviderWrapper) module.target).value;
                ProviderWrapper wrapperChat = new ProviderWrapper(20, primaryProvider);
                Provider chatKey = new Provider(wrapperChat);
                wrapperChat = new ProviderWrapper(20, fallbackProvider);
                Provider chatFactory = new Provider(wrapperChat);

                String localtesting = null;
                // The local_testing_dir entry in the application's manifest meta-data selects
                // which store is resolved.
                try {
                    // Use the package manager to get the application info with metadata
                    BaseBundle debugData = context2.getPackageManager()
                            .getApplicationInfo(context2.getPackageName(),
                                    PackageManager.GET_META_DATA).metaData;

                    if (debugData != null) {
                        // Extract the string value from the metadata
                        localtesting = debugData.getString("local_testing_dir");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }

                AssetPackService result;
                // With no meta-data, or with NameNotFoundException, localtesting stays null and
                // the primaryProvider-backed store is used.
                if (localtesting == null) {
                    result = (AssetPackService) chatKey.get();
                } else {
                    result = (AssetPackService) chatFactory.get();
                }
                // Rejects a null store instead of returning it.
                Preconditions.checkNotNull(result);
                return result;
        }
    }
}
