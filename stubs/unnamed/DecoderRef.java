// kotlinx.serialization.encoding.Decoder (no members are called).
package unnamed;

public interface DecoderRef {
}
