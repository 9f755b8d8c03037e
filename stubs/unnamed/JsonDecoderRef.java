// kotlinx.serialization.json.JsonDecoder: a Decoder of the Json format.
package unnamed;

public interface JsonDecoderRef extends DecoderRef {
}
