// Kotlin reflect (descriptors): FunctionDescriptor.
package unnamed;

public interface FunctionDescriptor extends CallableDescriptor {
}
