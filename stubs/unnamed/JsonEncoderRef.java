// kotlinx.serialization.json.JsonEncoder: an Encoder of the Json format.
package unnamed;

public interface JsonEncoderRef extends EncoderRef {
}
