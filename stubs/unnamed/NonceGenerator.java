// Ktor: the nonce generator body (io.ktor.util nonce): fills SecureRandomHolder.NONCE_CHANNEL with random hex nonces, forever.
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import kotlin.Unit;

public final class NonceGenerator extends CoroutineBase {
    public final int id;

    public NonceGenerator(int id, Continuation completion) {
        super(completion);
        this.id = id;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        SecureRandom random = new SecureRandom();
        if (SecureRandomHolder.BLOCKED_PRNG_ALGORITHMS.contains(random.getAlgorithm())) {
            try {
                random = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        byte[] bytes = new byte[16];
        StringBuilder hex = new StringBuilder(32);
        try {
            while (true) {
                random.nextBytes(bytes);
                hex.setLength(0);
                for (byte b : bytes) {
                    hex.append(String.format("%02x", b & 0xff));
                }
                SecureRandomHolder.NONCE_CHANNEL.send(hex.toString());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Unit.INSTANCE;
        }
    }
}
