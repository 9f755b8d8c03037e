package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import javax.inject.Provider;

/**
 * mode selects what get builds. 0 builds an AssetPackServiceImpl from the context and both providers;
 * any other value resolves an AssetPackService.
 */
public final class ProviderFactory implements Provider {

    public final int mode;
    public final ModuleHolder module;
    public final DoubleCheck primaryProvider;
    public final DoubleCheck fallbackProvider;

    public ProviderFactory(ModuleHolder module, DoubleCheck primaryProvider, DoubleCheck fallbackProvider, int mode) {
        this.mode = mode;
        this.module = module;
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                Context context = (Context) ((ProviderWrapper) module.target).value;
                Object configRecord = this.primaryProvider.get();
                Object packStateFactory = fallbackProvider.get();

                return new AssetPackServiceImpl(
                        context,
                        (ConfigRecord) configRecord,
                        (PackStateFactory) packStateFactory);
            default:
                // Both providers are wrapped with tag 20. playService draws on primaryProvider and
                // localService on fallbackProvider.
                Context appContext = (Context) ((ProviderWrapper) module.target).value;
                ProviderWrapper lazyProvider = new ProviderWrapper(20, primaryProvider);
                DoubleCheck playService = new DoubleCheck(lazyProvider);
                lazyProvider = new ProviderWrapper(20, fallbackProvider);
                DoubleCheck localService = new DoubleCheck(lazyProvider);

                String localTestingDir = null;
                // The local_testing_dir entry in the application's manifest meta-data selects
                // which store is resolved.
                try {
                    // Use the package manager to get the application info with metadata
                    BaseBundle metaData = appContext.getPackageManager()
                            .getApplicationInfo(appContext.getPackageName(),
                                    PackageManager.GET_META_DATA).metaData;

                    if (metaData != null) {
                        // Extract the string value from the metadata
                        localTestingDir = metaData.getString("local_testing_dir");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }

                AssetPackService result;
                // With no meta-data, or with NameNotFoundException, localTestingDir stays null and
                // the primaryProvider-backed store is used.
                if (localTestingDir == null) {
                    result = (AssetPackService) playService.get();
                } else {
                    result = (AssetPackService) localService.get();
                }
                // Rejects a null store instead of returning it.
                Preconditions.checkNotNull(result);
                return result;
        }
    }
}
