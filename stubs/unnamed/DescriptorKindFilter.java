// Kotlin reflect (descriptors): DescriptorKindFilter, the kinds of descriptors a scope query asks for (a bit mask).
package unnamed;

public final class DescriptorKindFilter {
}
