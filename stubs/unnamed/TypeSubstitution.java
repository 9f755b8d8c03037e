// Kotlin reflect (descriptors): TypeSubstitution.
package unnamed;

public interface TypeSubstitution {
}
