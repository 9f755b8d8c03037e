// Kotlin reflect (descriptors): PropertyAccessorDescriptor (inline, default, receiver).
package unnamed;

public interface AccessorNode {
    boolean isInline();

    boolean isDefault();

    ReceiverInfo getReceiver();
}
