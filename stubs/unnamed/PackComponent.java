// Play Core asset delivery: AssetPackComponent (the object graph that makes the pack manager).
package unnamed;

import android.content.Context;

import java.util.concurrent.Executors;

public final class PackComponent {
    public final DoubleCheck managerProvider;

    public PackComponent(Context context) {
        ModuleHolder module = new ModuleHolder(0, new ProviderWrapper(0, context));
        DoubleCheck storage = new DoubleCheck(() -> new PackStorage(context));
        DoubleCheck config = new DoubleCheck(ConfigRecord::new);
        DoubleCheck stateFactory = new DoubleCheck(() -> new PackStateFactory((PackStorage) storage.get()));
        DoubleCheck executor = new DoubleCheck(Executors::newSingleThreadExecutor);
        // The Play Store's pack service, and the one that serves packs from local_testing_dir.
        DoubleCheck playService = new DoubleCheck(new ProviderFactory(module, config, stateFactory, 0));
        DoubleCheck localService = new DoubleCheck(() -> new LocalPackService(context, (PackStorage) storage.get()));
        DoubleCheck service = new DoubleCheck(new ProviderFactory(module, playService, localService, 1));
        managerProvider = new DoubleCheck(() -> new AssetPackManagerImpl(context, service, (PackStorage) storage.get(), executor));
    }
}
