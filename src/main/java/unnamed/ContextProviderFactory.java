package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

/**
 * Kind 0 yields an AssetPackProvider and kind 1 a FileProvider. Any other kind reads the
 * "local_testing_dir" meta-data string.
 */
public final class ContextProviderFactory implements Namer {
    public final int kind;
    public final ModuleHolder holder;

    public ContextProviderFactory(ModuleHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        ModuleHolder holder = this.holder;
        switch (kind) {
            case 0:
                Context context = (Context)((ProviderWrapper) holder.target).value;
                Context context2 = context;
                return new AssetPackProvider(context2);

            case 1:
                Context context3 = (Context)((ProviderWrapper) holder.target).value;
                Context context4 = context3;
                return new FileProvider(context4);

            default:
                Context context5 = (Context)((ProviderWrapper) holder.target).value;
                Context context6 = context5;
                BaseBundle bundle;
                try {
                    // Flag 128 is PackageManager.GET_META_DATA. Without it, metaData is left null.
                    bundle = context6.getPackageManager()
                                    .getApplicationInfo(context5.getPackageName(), 128).metaData;

                } catch (PackageManager.NameNotFoundException e) {
                    // An unknown package or absent meta-data yields null instead of throwing.
                    return null;
                }
                if (bundle == null)
                    return null;

                return bundle.getString("local_testing_dir");
        }
    }
}
