// Play Core asset delivery: AssetPackComponent (the object graph that makes the pack manager).
package unnamed;

import android.content.Context;

import java.util.concurrent.Executors;

public final class PackComponent {
    public final Provider managerProvider;

    public PackComponent(Context context) {
        ModuleHolder module = new ModuleHolder(0, new ProviderWrapper(0, context));
        Provider storage = new Provider(() -> new PackStorage(context));
        Provider config = new Provider(ConfigRecord::new);
        Provider stateFactory = new Provider(() -> new PackStateFactory((PackStorage) storage.get()));
        Provider executor = new Provider(Executors::newSingleThreadExecutor);
        // The Play Store's pack service, and the one that serves packs from local_testing_dir.
        Provider playService = new Provider(new ProviderFactory(module, config, stateFactory, 0));
        Provider localService = new Provider(() -> new LocalPackService(context, (PackStorage) storage.get()));
        Provider service = new Provider(new ProviderFactory(module, playService, localService, 1));
        managerProvider = new Provider(() -> new ModelService(context, service, (PackStorage) storage.get(), executor));
    }
}
