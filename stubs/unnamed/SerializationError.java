// kotlinx.serialization.SerializationException.
package unnamed;

public class SerializationError extends IllegalArgumentException {
    public SerializationError(String message) {
        super(message);
    }
}
