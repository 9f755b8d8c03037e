// Kotlin reflect (descriptors): ReceiverValue, the value a call is made on.
package unnamed;

public interface Receiver {
}
