/*
 * Supplies one of three values from the Context held in a ModuleHolder, chosen by the kind code
 * fixed at construction; each get() call builds a fresh result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import javax.inject.Provider;

public final class ContextProviderFactory implements Provider {
    public final int kind;
    public final ModuleHolder holder;

    public ContextProviderFactory(ModuleHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        ModuleHolder holder = this.holder;
        // Kind 0 builds an AssetPackProvider and kind 1 a FileProvider; any other kind reads the
        // app's manifest metadata.
        switch (this.kind) {
            case 0:
                return new AssetPackProvider((Context)((ProviderWrapper) holder.target).value);

            case 1:
                return new FileProvider((Context)((ProviderWrapper) holder.target).value);

            default:
                Context context = (Context)((ProviderWrapper) holder.target).value;
                BaseBundle bundle;
                try {
                    // Reads the application's own meta-data bundle; null comes back if the package
                    // lookup fails or no meta-data is declared, otherwise the local_testing_dir
                    // string, itself null when that key is absent.
                    bundle = context.getPackageManager()
                                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
                if (bundle == null)
                    return null;

                return bundle.getString("local_testing_dir");
        }
    }
}
