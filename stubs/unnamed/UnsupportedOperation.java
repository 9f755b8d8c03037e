// Kotlin reflect: KotlinReflectionInternalError (an Error for what reflection cannot do or did not expect).
package unnamed;

public class UnsupportedOperation extends Error {
    public UnsupportedOperation(String message) {
        super(message);
    }
}
