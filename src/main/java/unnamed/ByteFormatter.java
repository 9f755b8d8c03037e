// Kotlin lambda `{ "%02x".format(it) }` of the app's hex digests (a Function1 on a Byte, lower-case, two digits).
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Applied once per byte when a digest is turned into hex text.
 */
public final class ByteFormatter implements Function1 {
    /** @param variant the index the call site passes (the compiled lambda's body number); there is one body. */
    public ByteFormatter(int variant) {
    }

    @Override
    public Object invoke(Object value) {
        // Masking with 0xFF first turns the signed byte into 0–255. For example, byte -1 becomes
        // 255 and prints "ff" instead of a sign-extended value.
        return String.format("%02x", ((Byte) value).byteValue() & 0xFF);
    }
}
