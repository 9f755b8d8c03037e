package unnamed;

import java.util.List;

public abstract class SecureRandomHolder {
    public static final List BLOCKED_PRNG_ALGORITHMS = pg.g0(new String[]{"NativePRNGNonBlocking", "WINDOWS-PRNG", "DRBG"});
    public static final q8 NONCE_CHANNEL = cg0.c(1024, null, 6);
    public static final hq1 NONCE_SCOPE;

    static {
        zk name = new zk("nonce-generator");
        qo dispatcher = hv.a;
        // The context passed to g5.A carries the name nonce-generator, and gl.LAZY is passed along
        // with it.
        NONCE_SCOPE = g5.A(n80.h, yo0.P(mo.j, s31.i).r(name), gl.LAZY, new w31(2, null));
    }
}
