package unnamed;

import java.util.List;

public abstract class SecureRandomHolder {
    public static final List BLOCKED_PRNG_ALGORITHMS = pg.g0(new String[]{"NativePRNGNonBlocking", "WINDOWS-PRNG", "DRBG"});
    public static final q8 NONCE_CHANNEL = cg0.c(1024, null, 6);
    public static final Job NONCE_SCOPE;

    static {
        zk name = new zk("nonce-generator");
        qo dispatcher = hv.a;
        // The context passed to g5.A carries the name nonce-generator, and gl.LAZY is passed along
        // with it.
        NONCE_SCOPE = Bridges.launch(n80.h, mo.j.plus(s31.i).plus(name), gl.LAZY, new w31(2, null));
    }
}
