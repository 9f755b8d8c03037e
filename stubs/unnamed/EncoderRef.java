// kotlinx.serialization.encoding.Encoder (no members are called).
package unnamed;

public interface EncoderRef {
}
