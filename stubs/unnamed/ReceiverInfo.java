// Kotlin reflect (descriptors): ReceiverParameterDescriptor.
package unnamed;

public interface ReceiverInfo {
}
