package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SecureRandomHolder {
    public static final List BLOCKED_PRNG_ALGORITHMS = CollectionsKt.listOf(new String[]{"NativePRNGNonBlocking", "WINDOWS-PRNG", "DRBG"});
    public static final BufferedChannel NONCE_CHANNEL = ChannelKt.Channel(1024, null, 6);
    public static final Job NONCE_GENERATOR_JOB;

    static {
        CoroutineName name = new CoroutineName("nonce-generator");
        // The context passed to Bridges.launch carries the name nonce-generator, and CoroutineStart.LAZY
        // is passed along with it.
        NONCE_GENERATOR_JOB = Bridges.launch(GlobalScope.INSTANCE, CoroutineDispatchers.IO.plus(NonCancellable.INSTANCE).plus(name), CoroutineStart.LAZY, new NonceGenerator(2, null));
    }
}
